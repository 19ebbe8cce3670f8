package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.ui.api.CommonRepository
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

internal suspend fun AssetsViewModel.uploadFile(
    fileUrl: String,
    filePath: String,
    successCall: () -> Unit,
    errorBlock: () -> Unit
) {
    // Strip the "-internal" marker from the upload URL
    val uploadUrl = fileUrl.replace("-internal", "")
    val file = File(filePath)
    // Sends the file with a fixed audio/mp3 type, whatever the file's extension.
    val requestBody = file.asRequestBody("audio/mp3".toMediaTypeOrNull())
    try {
        val response = CommonRepository.uploadFile(
            uploadUrl = uploadUrl,
            file = requestBody
        )
        val isSuccess = response.isSuccessful
        if (isSuccess) {
            emitUiState(showDialogLoading = false)
            successCall()
        } else {
            emitUiState(showDialogLoading = false)
            errorBlock()
        }
    } catch (e: Exception) {
        emitUiState(showDialogLoading = false)
        errorBlock()
    }
}
