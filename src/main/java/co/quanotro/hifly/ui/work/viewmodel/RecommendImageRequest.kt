package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.ui.work.api.WorkRepository
import co.quanotro.hifly.ui.work.bean.RecommendVideos

internal suspend fun RecommendImageRequest(id: Int, identifier: String, viewModel: co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2, errorBlock: () -> Unit, successCall: () -> Unit) {
    val response = WorkRepository.INSTANCE.recommendImage(id, identifier)
    // Both branches clear loading first; onError always returns false after errorBlock.
    viewModel.handleResponse<RecommendVideos>(
        response = response,
        onError = { response ->
            viewModel.setLoading(false)
            (errorBlock)()
            false
        },
        onSuccess = { response ->
            viewModel.setLoading(false)
            response.result?.let {
                // successCall fires only when the response carries a non-null result.
                viewModel.handleRecommendVideos(it)
                (successCall)()
            }
        }
    )
}
