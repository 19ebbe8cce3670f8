/*
 * Uploads a local file to a given URL as an audio/mp3 request body inside launchTask, then reports
 * the outcome through the caller's callbacks. Loading is cleared on each outcome except
 * cancellation: a successful response, an unsuccessful one, and any thrown exception.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.launchTask
import co.quanotro.hifly.ui.api.CommonRepository
import java.io.File
import kotlinx.coroutines.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

internal fun AssetsViewModel.uploadFile(
    fileUrl: String,
    filePath: String,
    errorBlock: () -> Unit = {},
    successCall: () -> Unit
) = launchTask({
    // Strip the "-internal" marker from the upload URL
    val uploadUrl = fileUrl.replace("-internal", "")
    val file = File(filePath)
    // OkHttp reads the file only when the request is written, so a missing or unreadable file
    // fails inside the try below.
    val requestBody = file.asRequestBody("audio/mp3".toMediaTypeOrNull())
    try {
        val response = CommonRepository.uploadFile(
            uploadUrl,
            requestBody
        )
        val isSuccess = response.isSuccessful
        if (isSuccess) {
            BaseViewModel.setLoading(this@uploadFile, false)
            successCall()
        } else {
            BaseViewModel.setLoading(this@uploadFile, false)
            errorBlock()
        }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of being reported through
        // errorBlock.
        throw e
    } catch (e: Exception) {
        BaseViewModel.setLoading(this@uploadFile, false)
        errorBlock()
    }
})
