package co.quanotro.hifly.ui.agent

import upload.UploadRepository

/**
 * Hands requestFile and fileUrl to UploadRepository.upload and returns its result.
 */
suspend fun downloadFile(
    fileUrl: String,
    requestFile: ProgressRequestBody
) = UploadRepository.upload(fileUrl, requestFile)
