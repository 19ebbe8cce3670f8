/*
 * Suspending request that fetches recommended videos for an id from WorkRepository and passes the
 * response to handleResponse.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.work.api.WorkRepository

class RecommendVideosRequestLambda(
    private val id: Int,
    private val viewModel: WorkViewModel2,
    private val errorBlock: () -> Unit,
    private val successCall: () -> Unit,
) {
    suspend operator fun invoke() {
        val response = WorkRepository.INSTANCE.recommendVideos(id)
        // The CloneVideo handlers are reused: both clear loading, and success applies a
        // RecommendVideos result before running successCall.
        viewModel.handleResponse(
            response,
            { CloneVideoErrorLambda(viewModel, errorBlock)(it) },
            { CloneVideoSuccessLambda(viewModel, successCall)(it) }
        )
    }
}
