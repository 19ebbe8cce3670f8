/*
 * Holds the whole screen state of a multi-step flow: step progress, loaded config, uploaded
 * material, speech-recognition status and segments, script, voice choices, decoration style,
 * model, ambience and background music choices, mix levels and submission flags. The defaults
 * describe a fresh start at step 1 with nothing loaded or selected. Three body properties derive
 * counts and a material check from the stored fields.
 */
package co.quanotro.hifly.ui.livev2

import co.quanotro.hifly.ui.livev2.bean.LiveV2AsrStatus
import co.quanotro.hifly.ui.livev2.bean.LiveV2Config
import co.quanotro.hifly.ui.livev2.bean.LiveV2DecorationStyle
import co.quanotro.hifly.ui.livev2.bean.LiveV2Material
import co.quanotro.hifly.ui.livev2.bean.LiveV2MediaInfo
import co.quanotro.hifly.ui.livev2.bean.LiveV2MixLevels
import co.quanotro.hifly.ui.livev2.bean.LiveV2Model
import co.quanotro.hifly.ui.livev2.bean.LiveV2Route
import co.quanotro.hifly.ui.livev2.bean.LiveV2ScriptSource
import co.quanotro.hifly.ui.livev2.bean.LiveV2Segment
import co.quanotro.hifly.ui.livev2.bean.LiveV2SegmentType
import co.quanotro.hifly.ui.livev2.bean.LiveV2Voice
import co.quanotro.hifly.ui.livev2.bean.LiveV2VoiceGroup

/**
 * As a data class, equality and copy() cover only these constructor fields, so the derived
 * properties below never affect equality.
 */
data class LiveV2UiState(
    val currentStep: Int = 1,
    val unlockedStep: Int = 1,
    val config: LiveV2Config = LiveV2Config(),
    val configLoaded: Boolean = false,
    val material: LiveV2MediaInfo? = null,
    val isUploading: Boolean = false,
    val route: LiveV2Route? = null,
    val asrStatus: LiveV2AsrStatus = LiveV2AsrStatus.Idle,
    val asrTaskId: String? = null,
    val segments: List<LiveV2Segment> = emptyList(),
    val automaticSelectionCleared: Boolean = false,
    val scriptSource: LiveV2ScriptSource = LiveV2ScriptSource.New,
    val scriptText: String = "",
    val scriptEdited: Boolean = false,
    val useClonedVoice: Boolean = false,
    val selectedVoice: LiveV2Voice? = null,
    val voices: List<LiveV2Voice> = emptyList(),
    val voiceGroups: List<LiveV2VoiceGroup> = emptyList(),
    val publicVoiceGroups: List<LiveV2VoiceGroup> = emptyList(),
    val voiceGroupLoadingIds: Set<String> = emptySet(),
    val decorationStyles: List<LiveV2DecorationStyle> = emptyList(),
    val selectedStyleId: String = "",
    val recommendedStyleId: String? = null,
    val model: LiveV2Model = LiveV2Model.Feiying,
    val ambienceOptions: List<LiveV2Material> = emptyList(),
    val selectedAmbienceId: String = "",
    val ambienceOssKey: String = "",
    val bgmOptions: List<LiveV2Material> = emptyList(),
    val selectedBgmId: String = "",
    val bgmOssKey: String = "",
    val mixLevels: LiveV2MixLevels = LiveV2MixLevels(),
    val isMixing: Boolean = false,
    val mixPreviewUrl: String = "",
    val isSubmitting: Boolean = false,
    val submitSucceeded: Boolean = false,
    val notice: String? = null,
) {
    // Counts every deleted segment of any type, rescanning the list on each read.
    val deletedSegmentCount: Int
        get() = segments.count { it.deleted }

    // Sentences that were edited and are still kept.
    val changedSentenceCount: Int
        get() = segments.count {
            // All three tests must hold, so an edited sentence that was later deleted, or an
            // edited segment of another type, is not counted.
            it.type == LiveV2SegmentType.Sentence && !it.deleted && it.changed
        }

    // A null material, a null key or a blank key all give false, because the safe-call chain
    // yields null and == true accepts only true.
    val hasMaterial: Boolean
        get() = material?.ossKey?.isNotBlank() == true
}
