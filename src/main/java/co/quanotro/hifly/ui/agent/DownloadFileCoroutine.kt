/*
 * Forwards the URL and request body to CommonRepository.uploadFile, returning its result.
 */
package co.quanotro.hifly.ui.agent

import co.quanotro.hifly.ui.api.CommonRepository

suspend fun downloadFileCoroutine(fileUrl: String, requestFile: ProgressFileRequestBody3) = CommonRepository.uploadFile(fileUrl, requestFile)
