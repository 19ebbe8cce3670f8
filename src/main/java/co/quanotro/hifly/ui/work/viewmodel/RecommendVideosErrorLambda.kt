/*
 * Error handler that switches off the loading state of a WorkViewModel2, runs the caller's error
 * block, and always returns false.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.BaseResponse

internal class RecommendVideosErrorLambda(
    private val viewModel: WorkViewModel2, private val errorBlock: () -> Unit
) {
    suspend operator fun invoke(response: BaseResponse<*>): Boolean {
        BaseViewModel.setLoading(viewModel, false)
        errorBlock.invoke()
        return false
    }
}
