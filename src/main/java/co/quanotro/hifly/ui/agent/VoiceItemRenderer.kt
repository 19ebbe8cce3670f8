/*
 * Draws the voice at a given list index as one row, working out from shared state whether that
 * voice is selected, playing or previewing, and passing two click handlers to VoiceItemRow. Every
 * comparison uses the voice's tts_voice_id when it has one, and otherwise its own id. Both
 * handlers are kept with remember, so they are rebuilt only when their listed keys change.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import co.quanotro.hifly.ui.agent.bean.ProjectTtsVoice
import co.quanotro.hifly.ui.agent.bean.TtsVoiceItem
import kotlinx.coroutines.CoroutineScope

/**
 * Renders one voice row of a lazy list.
 */
class VoiceItemRenderer(
    val voices: List<TtsVoiceItem>,
    val selectedVoice: ProjectTtsVoice?,
    val onVoiceSelected: (TtsVoiceItem) -> Unit,
    val scope: CoroutineScope,
    val context: Context,
    val lang: String,
    val onPlay: (TtsVoiceItem, String) -> Unit,
    val playingId: MutableState<Int?>,
    val previewId: MutableState<Int?>,
    val snapshotState: SnapshotStateList<Int>,
    val downloading: MutableState<Any?>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        val voice = voices[index]
        val ttsVoiceId = voice.tts_voice_id ?: voice.id
        // A null selectedVoice gives a null id here, so the row counts as selected only if
        // ttsVoiceId is also null.
        val isSelected = selectedVoice?.id == ttsVoiceId

        // These reads of MutableState inside a composable mean that changing playingId or
        // previewId recomposes the row.
        val isPlaying = playingId.value == ttsVoiceId
        val isPreviewing = previewId.value == ttsVoiceId

        // snapshotState, previewId and playingId are not keys, so the launcher keeps the holders
        // it captured when it was built.
        val onPreview = remember(onVoiceSelected, scope, context, voice, lang) {
            VoicePreviewLauncher(onVoiceSelected, voice, lang, snapshotState, scope, previewId, playingId, context)
        }
        // Only onPlay and voice are keys; the downloading holder is captured once.
        val onPlayClick = remember(onPlay, voice) {
            AgentClickAction(onPlay, voice, downloading, 3)
        }

        VoiceItemRow(
            voice,
            isSelected,
            isPlaying,
            isPreviewing,
            onPreview,
            onPlayClick,
        )
    }
}
