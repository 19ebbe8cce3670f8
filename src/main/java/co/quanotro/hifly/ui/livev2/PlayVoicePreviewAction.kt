/*
 * Fetches and plays a spoken preview for one voice: it requests a preview file from
 * CommonRepository, resolves a playable path, caches it by voice id, hands it to AudioController
 * and marks the voice as playing. A failed response or empty path shows a throttled toast instead,
 * and loadingVoiceId is reset to null after either outcome.
 */
package co.quanotro.hifly.ui.livev2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import co.quanotro.hifly.ui.bean.VoicesPreview
import co.quanotro.hifly.ui.bean.resolvePlayableAudioPath
import co.quanotro.hifly.ui.livev2.bean.LiveV2Voice
import co.quanotro.hifly.utils.AudioController
import co.quanotro.hifly.utils.ToastThrottle
import co.quanotro.hifly.ui.api.CommonRepository

class PlayVoicePreviewAction(
    private val voice: LiveV2Voice,
    private val previewUrlCache: SnapshotStateMap<Long, String>,
    private val context: Context,
    private val playingVoiceId: MutableState<Long?>,
    private val loadingVoiceId: MutableState<Long?>,
) {
    suspend operator fun invoke() {
        // A blank or whitespace-only previewText falls back to the title.
        val previewTextToPlay = voice.previewText.takeIf { it.isNotBlank() } ?: voice.title
        val response = CommonRepository.voicesPreviewFile(voice.id.toInt(), VoicesPreview(text = previewTextToPlay, voice_parameters = voice.voiceParameters))
        if (response.isSuccess) {
            // The key joins id and text, e.g. voice 42 with text "hi" gives "42:hi"; a null result
            // becomes empty and fails the blank check below.
            val audioPath = response.result
                ?.resolvePlayableAudioPath("${voice.id}:$previewTextToPlay")
                .orEmpty()
            if (audioPath.isNotBlank()) {
                previewUrlCache[voice.id] = audioPath
                AudioController.setUrl(audioPath)
                AudioController.playAudio()
                playingVoiceId.value = voice.id
            } else {
                ToastThrottle.showThrottled(context, "试听音频生成失败")
            }
        } else {
            ToastThrottle.showThrottled(context, response.message)
        }
        loadingVoiceId.value = null
    }
}
