/*
 * Error callback for handleResponse. It turns the view model's loading flag off, runs the caller's
 * errorBlock, and then returns false. The response it receives is not read.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.BaseResponse
import kotlinx.coroutines.CoroutineScope

internal class FetchErrorLambda(
    private val viewModel: AssetsViewModel,
    private val errorBlock: () -> Unit
) : suspend (CoroutineScope, BaseResponse<*>) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope, response: BaseResponse<*>): Boolean {
        BaseViewModel.setLoading(viewModel, false)
        errorBlock()
        return false
    }
}
