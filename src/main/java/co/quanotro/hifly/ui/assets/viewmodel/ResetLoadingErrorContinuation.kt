/*
 * Error step that turns the view model's loading flag off through BaseViewModel.setLoading, then
 * runs errorBlock and returns false, the same steps VoiceGroupsErrorContinuation takes.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.BaseResponse
import kotlinx.coroutines.CoroutineScope

class ResetLoadingErrorContinuation(
    private val viewModel: AssetsViewModel,
    private val errorBlock: () -> Unit
) : suspend (CoroutineScope, BaseResponse<*>) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope, response: BaseResponse<*>): Boolean {
        BaseViewModel.setLoading(viewModel, false)
        errorBlock.invoke()
        return false
    }
}
