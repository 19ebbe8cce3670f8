package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import kotlinx.coroutines.CoroutineScope

class ResetFlowContinuation(
    private val viewModel: WorkViewModel,
    private  val errorBlock: NoArgAction
): suspend (CoroutineScope, BaseResponse) -> Boolean {
    /**
     * Writes loadingState directly, then runs errorBlock, and returns false for every response.
     */
    override suspend fun invoke(scope: CoroutineScope, response: BaseResponse): Boolean {
        viewModel.loadingState.value = false
        errorBlock()
        return false
    }

}
