package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.ui.work.api.WorkRepository

internal suspend fun RecommendSingingRequest(id: Int, viewModel: co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2, errorBlock: () -> Unit, successCall: () -> Unit) {
    val response = WorkRepository.recommendSinging(id)
    // Loading is always cleared, onError returns false, and successCall needs a non-null result.
    viewModel.handleResponse(
        response = response,
        onError = { response ->
            viewModel.setLoading(false)
            (errorBlock)()
            false
        },
        onSuccess = { response ->
            viewModel.setLoading(false)
            response.result?.let {
                viewModel.handleRecommendVideos(it)
                (successCall)()
            }
        }
    )
}
