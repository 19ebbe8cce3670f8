/*
 * Sends the local file at filePath as the body of a request to fileUrl. It then clears the view
 * model's loading flag and reports the outcome through exactly one of successCall or errorBlock.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.ui.api.CommonRepository
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

internal suspend fun AssetsViewModel.fileDownloadCoroutine(
    fileUrl: String,
    filePath: String,
    contentType: String?,
    successCall: () -> Unit,
    errorBlock: () -> Unit
) {
    // Every occurrence of the substring is removed, so "a-internal.host/f" becomes "a.host/f".
    val url = fileUrl.replace("-internal", "")
    val file = File(filePath)
    // A null contentType, or one OkHttp cannot parse, yields a body with no media type.
    val mediaType = contentType?.toMediaTypeOrNull()
    val request = file.asRequestBody(mediaType)
    try {
        val response = CommonRepository.uploadFile(url, request)
        BaseViewModel.setLoading(this@fileDownloadCoroutine, false)
        if (response.isSuccessful) successCall.invoke()
        else errorBlock.invoke()
    } catch (e: Exception) {
        // A thrown exception also counts as failure, and loading is cleared on this path too.
        BaseViewModel.setLoading(this@fileDownloadCoroutine, false)
        errorBlock.invoke()
    }
}
