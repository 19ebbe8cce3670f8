/*
 * Forwards both arguments unchanged to CommonRepository.uploadFile and returns its result.
 */
package co.quanotro.hifly.ui.agent

import co.quanotro.hifly.ui.api.CommonRepository

suspend fun downloadFile(
    fileUrl: String,
    requestFile: ProgressRequestBody
) = CommonRepository.uploadFile(fileUrl, requestFile)
