package co.quanotro.hifly.ui.agent

import upload.UploadRepository

/**
 * Passes both arguments straight to UploadRepository.uploadFile and returns its result.
 */
suspend fun downloadFileCoroutine(fileUrl: String, requestFile: ProgressFileRequestBody3): Any = UploadRepository.uploadFile(fileUrl, requestFile)
