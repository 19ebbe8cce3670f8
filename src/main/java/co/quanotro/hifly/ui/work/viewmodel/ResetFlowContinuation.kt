package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import kotlinx.coroutines.CoroutineScope

class ResetFlowContinuation(
    private val viewModel: WorkViewModel,
    private  val errorBlock: () -> Unit
): suspend (CoroutineScope, BaseResponse<*>) -> Boolean {
    /**
     * Writes the loading state (isLoading) directly, then runs errorBlock, and returns false for every response.
     */
    override suspend fun invoke(scope: CoroutineScope, response: BaseResponse<*>): Boolean {
        viewModel.isLoading.value = false
        errorBlock()
        return false
    }

}
