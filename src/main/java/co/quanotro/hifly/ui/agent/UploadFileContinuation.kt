/*
 * Resolves the given Uri to a local file on the IO dispatcher, then passes that file's absolute
 * path to uploadMaterial. Callbacks bound to the shared upload flag, progress, list and loading
 * states are passed along with it. When no file can be resolved, an error toast is raised and no
 * upload starts.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.gestures.V_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.m_2
import androidx.navigation.compose.r_2
import co.quanotro.hifly.StringResourceIds
import co.quanotro.hifly.utils.ToastThrottle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 上传素材
 */
private suspend fun uploadFileContinuation(
    context: Context,
    uri: Uri,
    isUploading: MutableState<Boolean>,
    uploadProgress: MutableState<Float>,
    myList: MutableState<*>,
    loading: MutableState<Boolean>
) {
    // Path resolution runs on the IO dispatcher rather than on the caller's dispatcher.
    val file = withContext(Dispatchers.IO) {
        uri.getRealPath(context)
    }
    // A null file ends the function here, so uploadMaterial is never given a missing path.
    if (file == null) {
        m_2.u(context, StringResourceIds.response_error, "getString(...)", ToastThrottle, context)
        return
    }
    val path = file.absolutePath
    uploadMaterial(
        filePath = path,
        onStart = UiStateResetAction(isUploading, uploadProgress, 11),
        onFinish = UiStateResetAction(isUploading, uploadProgress, 12),
        onProgress = V_2(20, uploadProgress),
        addMaterial = AddMaterialLambda(context, myList, loading),
        invalidateActiveMaterial = r_2(context, 4)
    )
}
