package co.quanotro.hifly.ui.assets.viewmodel

import ga.N_2
import ga.h0_2
import java.io.File
import upload.UploadRepository

internal suspend fun AssetsViewModel.fileDownloadCoroutine(
    fileUrl: String,
    filePath: String,
    contentType: String?,
    successCall: () -> Unit,
    errorBlock: () -> Unit
) {
    // Removes every "-internal" occurrence, not just the first.
    val url = fileUrl.replace("-internal", "")
    val file = File(filePath)
    val mediaType = contentType?.let { N_2.b(it) }
    val request = h0_2.a(mediaType, file)
    try {
        val response = UploadRepository.uploadFile(url, request)
        setLoading(false)
        if (response.isSuccessful) successCall.invoke()
        else errorBlock.invoke()
    } catch (e: Exception) {
        // Exceptions are reported like a non-successful response, with loading cleared first.
        setLoading(false)
        errorBlock.invoke()
    }
}
