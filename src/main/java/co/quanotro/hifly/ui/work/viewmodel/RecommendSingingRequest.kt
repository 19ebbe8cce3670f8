/*
 * Requests singing recommendations for an id, clearing loading on either outcome and running the
 * error callback on failure.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.base.setLoading
import co.quanotro.hifly.ui.work.api.WorkRepository

internal suspend fun RecommendSingingRequest(id: Int, viewModel: co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2, errorBlock: () -> Unit, successCall: () -> Unit) {
    val response = WorkRepository.INSTANCE.recommendSinging(id)
    viewModel.handleResponse(
        response,
        { response ->
            viewModel.setLoading(false)
            (errorBlock)()
            // This false is what handleResponse receives from the error path.
            false
        },
        { response ->
            viewModel.setLoading(false)
            response.result?.let {
                // With a null result neither the handler nor the success callback runs.
                viewModel.handleRecommendVideos(it)
                (successCall)()
            }
        }
    )
}
