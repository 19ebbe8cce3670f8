/*
 * Error handler for WorkViewModel that clears loading, then asks errorCall; errorBlock runs only
 * when errorCall returns false, and that answer is returned unchanged.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.BaseResponse

internal class ErrorCheckLambda(
    private val viewModel: WorkViewModel,
    private val errorCall: (BaseResponse<*>) -> Boolean,
    private val errorBlock: () -> Unit
) {
    suspend operator fun invoke(response: BaseResponse<*>): Boolean {
        BaseViewModel.setLoading(viewModel, false)
        val b = errorCall.invoke(response)
        if (!b) {
            errorBlock.invoke()
        }
        return b

    }
}
