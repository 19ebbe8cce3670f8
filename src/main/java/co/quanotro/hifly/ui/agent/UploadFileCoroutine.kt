/*
 * Copies a picked file into the cache on the IO dispatcher, rejects oversized videos, then starts
 * uploadMediaFile with callbacks that drive the caller's Compose state. Start and failure both
 * reset progress to 0 and switch isUploading on or off. Progress values go to uploadProgress, a
 * result URL goes to onUploadFinished with the tab and item state, and error messages appear as
 * throttled toasts.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.R
import co.quanotro.hifly.utils.ToastThrottle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun uploadFileCoroutine(
    context: Context,
    isImage: Boolean,
    uri: Uri,
    isUploading: MutableState<Boolean>,
    uploadProgress: MutableState<Float>,
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    tabIndex: MutableState<Int>,
    scopeTab: MutableState<Int>,
    items: MutableState<List<co.quanotro.hifly.ui.agent.bean.MaterialItem>>,
) {
    // A null result means the URI could not be copied, so an error toast is shown and nothing is
    // uploaded.
    val cacheFile = withContext(Dispatchers.IO) { CopyUriToCacheFile(context, uri)() }
    if (cacheFile == null) {
        ToastThrottle.showThrottled(context, context.getString(R.string.response_error))
        return
    }
    // Videos above 50 MB are rejected before uploading.
    val maxSizeBytes = 50 * 1024 * 1024L
    // Images skip this check; the limit is 52,428,800 bytes.
    if (!isImage && cacheFile.length() > maxSizeBytes) {
        ToastThrottle.showThrottled(context, context.getString(R.string.upload_video_size_limit))
        return
    }
    val filePath = cacheFile.absolutePath
    val onStart: () -> Unit = {
        isUploading.value = true
        uploadProgress.value = 0f
    }
    val onFailure: () -> Unit = {
        isUploading.value = false
        uploadProgress.value = 0f
    }
    val onProgress: (Float) -> Unit = { progress ->
        uploadProgress.value = progress
    }
    val onResult: (String) -> Unit = { url ->
        onUploadFinished(context, scope, isImage, loading, tabIndex, scopeTab, items, url)
    }
    val onError: (String) -> Unit = { message ->
        ToastThrottle.showThrottled(context, message)
    }
    uploadMediaFile(filePath, isImage, onStart, onFailure, onProgress, onResult, onError)
}
