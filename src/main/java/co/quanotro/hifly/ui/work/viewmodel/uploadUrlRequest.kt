/*
 * Fetches an upload URL for a file extension and media type from CommonRepository. It then passes
 * the response to handleResponse with the sibling error and success handlers.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.api.CommonRepository
import co.quanotro.hifly.ui.bean.UpLoadParams

suspend fun uploadUrlRequest(
    extension: String,
    mediaType: Int,
    model: WorkInfoViewModel,
    errorBlock: () -> Unit,
    successCall: (String) -> Unit
) {
    // The handlers run only after this suspending call returns.
    val responseFile =
        CommonRepository.uploadUrl(UpLoadParams(extension, mediaType))
    model.handleResponse(
        responseFile,
        { uploadUrlErrorHandler(model, errorBlock, it) },
        { uploadUrlSuccessHandler(model, successCall, it) }
    )
}
