/*
 * Success handler that clears loading first, then, for a RecommendVideos result, updates the view
 * model and runs the callback.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.work.bean.RecommendVideos

internal class CloneVideoSuccessLambda(
    private val viewModel: WorkViewModel2, private val successCall: () -> Unit
) {
    suspend operator fun invoke(response: BaseResponse<*>) {
        BaseViewModel.setLoading(viewModel, false)
        (response.result as RecommendVideos?)?.let {
            // Reached only for a non-null result; a null result skips this and the callback, and a
            // non-null result of another type throws ClassCastException.
            viewModel.handleRecommendVideos(it);
            successCall.invoke()
        }

    }
}
