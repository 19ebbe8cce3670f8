/*
 * Uploads a local file as an mp4 request body to a derived URL, then clears the view model's
 * loading flag and runs the success or error callback.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.ui.api.CommonRepository

import java.io.File
import kotlinx.coroutines.CancellationException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

internal class UploadFileRequest(
    private val fileUrl: String,
    private val filePath: String,
    private val model: WorkInfoViewModel,
    private val successCall: () -> Unit,
    private val errorBlock: () -> Unit
) {
    suspend fun invoke() {
        // Removes every "-internal" occurrence, so "store-internal" becomes "store"; a URL without
        // it passes through unchanged.
        val formattedUrl = fileUrl.replace("-internal", "")

        val file = File(filePath)
        val requestFile = file.asRequestBody("video/mp4".toMediaTypeOrNull())

        try {
            val response = CommonRepository.uploadFile(formattedUrl, requestFile)
            if (response.isSuccessful) {
                BaseViewModel.setLoading(model, false)
                successCall()
            } else {
                BaseViewModel.setLoading(model, false)
                errorBlock()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            BaseViewModel.setLoading(model, false)
            errorBlock()
        }
    }
}
