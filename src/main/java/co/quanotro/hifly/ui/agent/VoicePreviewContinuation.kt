/*
 * Requests a preview clip for one voice and caches its playable audio path per voice id. On
 * success it plays that clip and marks the voice as playing. On failure it shows a throttled toast
 * with the response message. The loading marker is cleared on every normal return.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import co.quanotro.hifly.ui.api.CommonRepository
import co.quanotro.hifly.ui.agent.bean.TtsVoiceItem
import co.quanotro.hifly.ui.bean.VoicesPreview
import co.quanotro.hifly.ui.bean.resolvePlayableAudioPath
import co.quanotro.hifly.utils.AudioController
import co.quanotro.hifly.utils.ToastThrottle

internal suspend fun voicePreviewContinuation(
    voiceId: Int,
    previewText: String,
    voice: TtsVoiceItem,
    previewUrlMap: SnapshotStateMap<Int, String>,
    context: Context,
    playingVoiceId: MutableState<Int?>,
    loadingVoiceId: MutableState<Int?>
) {
    val request = VoicesPreview(previewText, voice.voice_parameters)
    val response = CommonRepository.voicesPreviewFile(voiceId, request)
    if (response.isSuccess) {
        val preview = response.result
        // The source key joins id and text, e.g. voice 7 with "hello" gives "7:hello"; a null
        // result falls back to an empty string.
        val audioUrl = preview?.resolvePlayableAudioPath("$voiceId:$previewText") ?: ""
        // A blank path leaves the cache, the player and playingVoiceId unchanged.
        if (!audioUrl.isBlank()) {
            previewUrlMap.put(voiceId, audioUrl)
            AudioController.setUrl(audioUrl)
            AudioController.playAudio()
            playingVoiceId.value = voiceId
        }
    } else {
        ToastThrottle.showThrottled(context, response.message)
    }
    // Placed after both branches, so loading ends on success, on failure, or when no audio was
    // returned.
    loadingVoiceId.value = null
}
