/*
 * Handles a successful recommendation response by clearing loading, then, only for a non-null
 * result, passing it to the view model and running the success callback.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.work.bean.RecommendVideos

internal suspend fun RecommendVideosSuccess(viewModel: co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2, successCall: () -> Unit, response: BaseResponse<RecommendVideos>) {
    viewModel.setLoading(false)
    response.result?.let {
        viewModel.handleRecommendVideos(it)
        (successCall)()
    }
}
