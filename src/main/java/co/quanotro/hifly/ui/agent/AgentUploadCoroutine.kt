/*
 * Uploads a file the user picked. The Uri is first copied into the cache on the IO dispatcher. A
 * failed copy, or a type-2 file over the size limit, ends with a throttled toast; otherwise the
 * file goes by path to uploadAgentFile. Start and completion both reset the shared uploading and
 * progress states through UiStateResetAction, progress feeds uploadProgress, and success hands off
 * to materialUploadCoroutine.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.gestures.V_2
import androidx.compose.runtime.MutableState
import androidx.navigation.compose.r_2
import co.quanotro.hifly.R
import co.quanotro.hifly.utils.ToastThrottle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun agentUploadCoroutine(
    context: Context,
    type: Int,
    uri: Uri,
    isUploading: MutableState<Boolean>,
    uploadProgress: MutableState<Float>,
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    tabIndex: MutableState<Int>,
    scopeTab: MutableState<Int>,
    items: MutableState<List<Any>>
) {
    val file =
        withContext(Dispatchers.IO) { copyUriToCacheCoroutine(context, uri) }
    // A failed copy returns before any upload state is touched.
    if (file == null) {
        ToastThrottle.showThrottled(
            context,
            context.getString(R.string.response_error)
        )
        return
    }

    // Videos are limited to 50 MB.
    if (type == 2 && file.length() > 50 * 1024 * 1024) {
        // Example: 50 * 1024 * 1024 is 52,428,800 bytes, so a file one byte larger is rejected,
        // while other types skip this check.
        ToastThrottle.showThrottled(
            context,
            context.getString(R.string.upload_video_size_limit)
        )
        return
    }

    uploadAgentFile(
        filePath = file.absolutePath,
        uploadType = type,
        isUploading = UiStateResetAction(isUploading, uploadProgress, state = 7),
        isUploadComplete = UiStateResetAction(isUploading, uploadProgress, state = 8),
        onProgress = V_2(14, uploadProgress),
        onSuccess = materialUploadCoroutine(
            context,
            scope,
            type,
            loading,
            tabIndex,
            scopeTab,
            items
        ),
        onError = r_2(context, 2)
    )
}
