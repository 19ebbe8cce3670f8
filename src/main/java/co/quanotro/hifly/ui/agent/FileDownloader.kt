/*
 * Passes the url and progress request body to CommonRepository.uploadFile and returns its result.
 */
package co.quanotro.hifly.ui.agent

import co.quanotro.hifly.ui.api.CommonRepository

suspend fun downloadFile(fileUrl: String, requestFile: ProgressFileRequestBody2) =
    CommonRepository.uploadFile(fileUrl, requestFile)
