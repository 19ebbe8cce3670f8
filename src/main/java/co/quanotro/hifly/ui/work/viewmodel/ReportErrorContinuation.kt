/*
 * Error handler bound to WorkViewModel2: it clears loading, runs errorBlock and returns false
 * whatever the response, reading neither the scope nor the response.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.base.setLoading
import kotlinx.coroutines.CoroutineScope

class ReportErrorContinuation(
    private  val viewModel: WorkViewModel2,
    val errorBlock: () -> Unit
) : suspend (CoroutineScope, BaseResponse<*>) -> Boolean {
    override suspend operator fun invoke(scope: CoroutineScope, response: BaseResponse<*>):Boolean {
        viewModel.setLoading(false)
        errorBlock()
        return false
    }
}
