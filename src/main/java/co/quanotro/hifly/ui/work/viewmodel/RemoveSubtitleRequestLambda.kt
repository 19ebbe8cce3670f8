/*
 * Suspending request that asks WorkRepository for subtitle removal by id and identifier, then
 * passes the response to handleResponse.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.work.api.WorkRepository

class RemoveSubtitleRequestLambda(
    private val id: Int,
    private val identifier: String,
    private val viewModel: WorkViewModel2,
    private val errorBlock: () -> Unit,
    private val successCall: () -> Unit,
) {
    suspend operator fun invoke() {
        val response = WorkRepository.INSTANCE.recommendSubtitleRemove(id, identifier)
        // Error clears loading and runs errorBlock; success clears loading and, for a
        // RecommendVideos result, updates the view model and runs successCall.
        viewModel.handleResponse(
            response,
            { RemoveSubtitleErrorLambda(viewModel, errorBlock)(it) },
            { RemoveSubtitleSuccessLambda(viewModel, successCall)(it) }
        )
    }
}
