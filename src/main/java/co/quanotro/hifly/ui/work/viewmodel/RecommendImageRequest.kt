/*
 * Requests image recommendations for an id and identifier, clearing the loading flag on either
 * outcome; errors run the error callback and hand false back to handleResponse.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.base.setLoading
import co.quanotro.hifly.ui.work.api.WorkRepository
import co.quanotro.hifly.ui.work.bean.RecommendVideos

internal suspend fun RecommendImageRequest(id: Int, identifier: String, viewModel: co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2, errorBlock: () -> Unit, successCall: () -> Unit) {
    val response = WorkRepository.INSTANCE.recommendImage(id, identifier)
    viewModel.handleResponse<RecommendVideos>(
        response = response,
        errorBlock = { response ->
            viewModel.setLoading(false)
            (errorBlock)()
            false
        },
        successBlock = { response ->
            viewModel.setLoading(false)
            response.result?.let {
                // A null result skips both the handler and the success callback.
                viewModel.handleRecommendVideos(it)
                (successCall)()
            }
        }
    )
}
