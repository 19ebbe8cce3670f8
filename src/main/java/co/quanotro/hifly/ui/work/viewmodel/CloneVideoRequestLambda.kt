/*
 * Suspending request that asks WorkRepository for a video clone by id and identifier, then passes
 * the response to handleResponse.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.work.api.WorkRepository

class CloneVideoRequestLambda(
    private val id: Int,
    private val identifier: String,
    private val viewModel: WorkViewModel2,
    private val errorBlock: () -> Unit,
    private val successCall: () -> Unit,
) {
    suspend operator fun invoke() {
        val response = WorkRepository.INSTANCE.recommendVideoClone(id, identifier)
        // The handlers used here are the RemoveSubtitle ones: both clear loading, and success
        // applies a RecommendVideos result before running successCall.
        viewModel.handleResponse(
            response,
            { RemoveSubtitleErrorLambda(viewModel, errorBlock)(it) },
            { RemoveSubtitleSuccessLambda(viewModel, successCall)(it) }
        )
    }
}
