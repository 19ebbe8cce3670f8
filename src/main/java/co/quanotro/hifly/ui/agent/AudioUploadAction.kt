/*
 * Copies the picked audio URI into a cache file off the main thread, then uploads that file's path
 * through uploadAudio. The callbacks are wired to Compose state: the uploading flag, a progress
 * value, and the stored audio URL.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.StringResourceIds
import co.quanotro.hifly.utils.ToastThrottle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * йЯ≥йҐСдЄКдЉ†жµБз®Ч
 */
internal suspend fun AudioUploadAction(
    context: Context,
    uri: Uri,
    isUploading: MutableState<Boolean>,
    uploadProgress: MutableState<Float>,
    onAudioUploaded: (String) -> Unit,
    audioUrl: MutableState<String?>,
) {
    // The copy runs on Dispatchers.IO. A null result means there is no usable file, so the flow
    // shows a throttled error toast and returns without calling uploadAudio.
    val audioFile = withContext(Dispatchers.IO) {
        audioUriToCacheFile(context, uri)
    } ?: run {
        ToastThrottle.showThrottled(context, context.getString(StringResourceIds.response_error))
        return
    }

    // onStart and onFinish both reset uploadProgress to 0f, so the bar starts empty and is cleared
    // when onFinish runs. onSuccess passes the returned string to the caller first and only then
    // stores it in audioUrl.
    uploadAudio(
        audioPath = audioFile.absolutePath,
        onStart = { isUploading.value = true;uploadProgress.value = 0f },
        onFinish = { isUploading.value = false;uploadProgress.value = 0f },
        onProgress = { progress -> uploadProgress.value = progress },
        onSuccess = { data->
            onAudioUploaded(data)
            audioUrl.value = data // жЫіжЦ∞йЯ≥йҐС URL
        },
        onError = { err -> audioPickErrorHandler(err,context) }
    )
}
