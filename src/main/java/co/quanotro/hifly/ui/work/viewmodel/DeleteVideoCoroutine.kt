/*
 * Deletes a video by id through one of two repository endpoints, then clears the view model's
 * loading flag on either outcome before calling back.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.base.setLoading
import co.quanotro.hifly.ui.work.api.WorkRepository

suspend fun deleteVideoCoroutine(
    isOneStop: Boolean,
    id: Int,
    viewModel: WorkViewModel2,
    errorBlock: () -> Unit,
    successCall: () -> Unit
) {
    val response = if (isOneStop) {
        WorkRepository.INSTANCE.delVideo(id)
    } else {
        WorkRepository.INSTANCE.delVideoV2(id)
    }
    return viewModel.handleResponse(
        response,
        { response ->
            viewModel.setLoading(false)
            errorBlock()
            false
        },
        { response ->
            viewModel.setLoading(false)
            // A successful response with a null result still clears loading but skips successCall,
            // so the caller gets no callback.
            if (response.result != null) {
                successCall()
            }
        }
    )
}
