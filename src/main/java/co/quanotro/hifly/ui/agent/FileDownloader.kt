package co.quanotro.hifly.ui.agent

import upload.UploadRepository

/**
 * Passes both arguments straight to UploadRepository.upload and returns its result.
 */
suspend fun downloadFile(fileUrl: String, requestFile: ProgressFileRequestBody2) =
    UploadRepository.upload(fileUrl, requestFile)
