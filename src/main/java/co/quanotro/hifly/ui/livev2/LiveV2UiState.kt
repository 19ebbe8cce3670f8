package co.quanotro.hifly.ui.livev2

import co.quanotro.hifly.ui.livev2.bean.LiveV2AsrStatus
import co.quanotro.hifly.ui.livev2.bean.LiveV2Config
import co.quanotro.hifly.ui.livev2.bean.LiveV2MediaInfo
import co.quanotro.hifly.ui.livev2.bean.LiveV2MixLevels
import co.quanotro.hifly.ui.livev2.bean.LiveV2Model
import co.quanotro.hifly.ui.livev2.bean.LiveV2Route
import co.quanotro.hifly.ui.livev2.bean.LiveV2ScriptSource
import co.quanotro.hifly.ui.livev2.bean.LiveV2Segment
import co.quanotro.hifly.ui.livev2.bean.LiveV2SegmentType
import co.quanotro.hifly.ui.livev2.bean.LiveV2Voice

/**
 * The counts below are body properties, so equals, hashCode, toString and copy ignore them; they
 * are recomputed from segments on every read.
 */
data class LiveV2UiState(
    val currentStep: Int,
    val unlockedStep: Int,
    val config: LiveV2Config,
    val configLoaded: Boolean,
    val material: LiveV2MediaInfo?,
    val isUploading: Boolean,
    val route: LiveV2Route?,
    val asrStatus: LiveV2AsrStatus,
    val asrTaskId: String?,
    val segments: List<LiveV2Segment>,
    val automaticSelectionCleared: Boolean,
    val scriptSource: LiveV2ScriptSource,
    val scriptText: String,
    val scriptEdited: Boolean,
    val useClonedVoice: Boolean,
    val selectedVoice: LiveV2Voice?,
    val voices: List<LiveV2Voice>,
    val voiceGroups: List<LiveV2VoiceGroup>,
    val publicVoiceGroups: List<LiveV2VoiceGroup>,
    val voiceGroupLoadingIds: Set<String>,
    val decorationStyles: List<LiveV2DecorationStyle>,
    val selectedStyleId: String,
    val recommendedStyleId: String?,
    val model: LiveV2Model,
    val ambienceOptions: List<LiveV2SoundEffect>,
    val selectedAmbienceId: String,
    val ambienceOssKey: String,
    val bgmOptions: List<LiveV2SoundEffect>,
    val selectedBgmId: String,
    val bgmOssKey: String,
    val mixLevels: LiveV2MixLevels,
    val isMixing: Boolean,
    val mixPreviewUrl: String,
    val isSubmitting: Boolean,
    val submitSucceeded: Boolean,
    val notice: String?,
) {
    /**
     * Counts deleted segments of every type, unlike changedSentenceCount, which counts only
     * sentences.
     */
    val deletedSegmentCount: Int
        get() = segments.count { it.deleted }

    // Sentences that were edited and are still kept.
    val changedSentenceCount: Int
        get() = segments.count {
            it.type == LiveV2SegmentType.Sentence && !it.deleted && it.changed
        }

    /**
     * True only when material and its ossKey are both present and the key has a non-whitespace
     * character; a blank key counts as no material.
     */
    val hasMaterial: Boolean
        get() = material?.ossKey?.isNotBlank() == true
}
