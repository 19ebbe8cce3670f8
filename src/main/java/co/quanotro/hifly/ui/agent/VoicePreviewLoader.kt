/*
 * Requests a spoken preview of selectedText for a voice. It resolves a playable path from the
 * result using key and plays it through AudioController. previewKey is cleared whenever no preview
 * can play.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.bean.VoicesPreview
import co.quanotro.hifly.ui.bean.resolvePlayableAudioPath
import co.quanotro.hifly.utils.AudioController
import co.quanotro.hifly.utils.ToastThrottle
import upload.UploadRepository

/**
 * еК†иљљиѓЈж±ВйЯ≥иЙ≤иѓХеРђ
 */
private suspend fun VoicePreviewLoader(
    voiceId: Int,
    selectedText: String,
    key:String,
    context: Context,
    previewKey: MutableState<String?>,
    isPreviewLoading: MutableState<Boolean>,
) {
    val voicesPreview = VoicesPreview(text = selectedText)
    val result = UploadRepository.fetchVoicePreview(voiceId, voicesPreview)
    if (result.isSuccess()) {
        // A null result or a blank resolved path becomes "". That skips playback and clears
        // previewKey.
        val url = result.getResult()?.resolvePlayableAudioPath(key) ?: ""
        if (!url.isBlank()) {
            AudioController.setUrl(url)
            AudioController.playAudio()
        } else {
            previewKey.setValue(null)
        }
    } else {
        // On a failed request previewKey is cleared and the result is shown as a throttled toast.
        previewKey.setValue(null)
        ToastThrottle.show(context, result)
    }

    // The loading flag is cleared after either branch, so the preview spinner ends whether or not
    // audio plays.
    isPreviewLoading.setValue(false)
}
