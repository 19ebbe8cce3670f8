/*
 * Passes the file url and progress body to UploadApi.upload and returns its result unchanged.
 */
package co.quanotro.hifly.ui.agent

import uploads.UploadApi

// Coroutine for file uploads
class UploadFileCoroutine2(private val fileUrl: String, private val requestFile: ProgressFileRequestBody) {
    suspend fun upload(): Any? {
        return UploadApi.upload(fileUrl, requestFile)
    }
}
