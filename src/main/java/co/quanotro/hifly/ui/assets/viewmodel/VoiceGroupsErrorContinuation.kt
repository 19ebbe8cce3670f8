/*
 * Error step for the voice-group request: turns loading off before errorBlock runs, so the flag is
 * already false inside the callback, then returns false.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.BaseResponse
import kotlinx.coroutines.CoroutineScope

class VoiceGroupsErrorContinuation(
    private val viewModel: AssetsViewModel,
    private val errorBlock: () -> Unit
) : suspend (CoroutineScope, BaseResponse<*>) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope, response: BaseResponse<*>): Boolean {
        BaseViewModel.setLoading(viewModel, false)
        errorBlock.invoke()
        return false
    }
}
