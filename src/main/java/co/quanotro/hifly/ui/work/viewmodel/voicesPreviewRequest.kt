/*
 * Asks CommonRepository for a preview file for voice id, sending the preview text wrapped in a
 * VoicesPreview. It routes the response to the preview error and success handlers.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.api.CommonRepository
import co.quanotro.hifly.ui.bean.VoicesPreview

suspend fun voicesPreviewRequest(
    previewText: String,
    id: Int,
    model: WorkInfoViewModel,
    errorBlock: () -> Unit,
    successCall: (String) -> Unit
) {
    val preview = VoicesPreview(previewText)
    // VoicesPreview is both the request body here and the result type the handlers read.
    val responseFile =
        CommonRepository.voicesPreviewFile(id, preview)
    model.handleResponse(
        responseFile,
        { voicesPreviewErrorHandler(model, errorBlock, it) },
        { voicesPreviewSuccessHandler(model, successCall, it) }
    )
}
