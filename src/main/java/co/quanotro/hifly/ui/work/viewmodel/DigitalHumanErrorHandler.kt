/*
 * Acts as a suspend error callback: whatever the response, it calls setLoading(false) on the view
 * model, runs errorBlock, and returns false.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import kotlinx.coroutines.CoroutineScope

class DigitalHumanErrorHandler(
    private val viewModel: WorkViewModel2,
    private val errorBlock: () -> Unit,
) : suspend (CoroutineScope, BaseResponse<*>) -> Boolean {
    override suspend fun invoke(
        scope: CoroutineScope,
        response: BaseResponse<*>,
    ): Boolean {
        viewModel.setLoading(false)
        errorBlock.invoke()
        return false
    }
}
