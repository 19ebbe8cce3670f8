package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.agent.api.ProjectRepository
import co.quanotro.hifly.ui.agent.api.fetchMaterialList
import co.quanotro.hifly.ui.agent.api.fetchMaterials
import co.quanotro.hifly.ui.agent.bean.MaterialItem
import co.quanotro.hifly.ui.api.CommonRepository
import co.quanotro.hifly.ui.bean.UpLoadParams
import co.quanotro.hifly.utils.ToastThrottle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import java.io.File

// The pieces of the editor's material library that its upload and list files call and that stand
// nowhere: the upload of a picked file (an upload address, then a PUT with progress), the hand-over
// of an uploaded file to "my materials", and the reload of the list.

/**
 * Uploads a picture (isImage) or a video: asks the service for an upload address, then PUTs the
 * file there with its progress (0..1). onResult gets the stored file's key; onFailure runs when
 * the upload ends, whether it worked or not, onError with the message of a failure.
 */
suspend fun uploadMediaFile(
    filePath: String,
    isImage: Boolean,
    onStart: () -> Unit,
    onFailure: () -> Unit,
    onProgress: (Float) -> Unit,
    onResult: (String) -> Unit,
    onError: (String) -> Unit,
) {
    uploadAgentFile(filePath, if (isImage) 1 else 2, onStart, onFailure, onProgress, onResult, onError)
}

/** The same for any media type of the upload service (1 image, 2 video, 3 audio). */
suspend fun uploadAgentFile(
    filePath: String,
    uploadType: Int,
    onStart: () -> Unit,
    onFinish: () -> Unit,
    onProgress: (Float) -> Unit,
    onSuccess: (String) -> Unit,
    onError: (String) -> Unit,
) {
    val file = File(filePath)
    onStart()
    try {
        val address = CommonRepository.uploadUrl(UpLoadParams(file.extension.ifBlank { "dat" }, uploadType))
        val upload = address.result
        if (!address.isSuccess || upload == null) {
            onError(address.message)
            return
        }
        val body = ProgressFileRequestBody2(file, upload.content_type.toMediaTypeOrNull(), onProgress)
        val response = downloadFile(upload.upload_url, body)
        if (!response.isSuccessful) {
            onError(response.message().ifBlank { "HTTP ${response.code()}" })
            return
        }
        onSuccess(upload.oss_key)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        onError(e.message ?: e.toString())
    } finally {
        onFinish()
    }
}

/** An uploaded picture or video goes into "my materials" (MaterialUploader), in scope on the main thread. */
fun onUploadFinished(
    context: Context,
    scope: CoroutineScope,
    isImage: Boolean,
    loading: MutableState<Boolean>,
    tabIndex: MutableState<Int>,
    scopeTab: MutableState<Int>,
    items: MutableState<List<MaterialItem>>,
    key: String,
) {
    scope.launch(Dispatchers.Main) { MaterialUploader(key, isImage, context, loading, tabIndex, scopeTab, items).invoke(this) }
}

/**
 * Reloads the material list of the tab (0 pictures, 1 videos) in the scope of scopeTab (1 the
 * user's own), replacing items; a failure keeps the list and shows the service's message.
 */
suspend fun reloadMaterials(
    context: Context,
    loading: MutableState<Boolean>,
    tabIndex: MutableState<Int>,
    scopeTab: MutableState<Int>,
    items: MutableState<List<MaterialItem>>,
) {
    loading.value = true
    try {
        val response = ProjectRepository.fetchMaterialList(if (tabIndex.value == 0) 1 else 2, 2, scopeTab.value)
        if (response.isSuccess) {
            items.value = response.result?.list ?: response.result?.data?.list ?: emptyList()
        } else {
            ToastThrottle.showThrottled(context, response.message)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ToastThrottle.showThrottled(context, context.getString(R.string.response_error))
    } finally {
        loading.value = false
    }
}

/**
 * Loads the music of the library (the public pieces and the user's own uploads, purpose 1) and
 * hands the list to onLoaded; the service keeps no pages of it, so page is only passed on.
 */
suspend fun loadMaterials(context: Context, loading: MutableState<Boolean>, page: Int, onLoaded: (List<MaterialItem>) -> Unit) {
    loading.value = true
    try {
        val response = ProjectRepository.fetchMaterials(3, 1, 2)
        if (response.isSuccess) {
            onLoaded(response.result?.list ?: response.result?.data?.list ?: emptyList())
        } else {
            ToastThrottle.showThrottled(context, response.message)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ToastThrottle.showThrottled(context, context.getString(R.string.response_error))
    } finally {
        loading.value = false
    }
}
