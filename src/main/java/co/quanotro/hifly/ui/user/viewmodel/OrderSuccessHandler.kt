/*
 * Success callback for order responses: it stores the result in viewModel.mutableOrderInfo and
 * then runs successCall.
 */
package co.quanotro.hifly.ui.user.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.user.bean.Order
import kotlinx.coroutines.CoroutineScope

internal class OrderSuccessHandler(
    private val viewModel: UserViewModel,
    private val successCall: () -> Unit
) : suspend (CoroutineScope, BaseResponse<Order>) -> Unit {
    override suspend operator fun invoke(
        scope: CoroutineScope,
        response: BaseResponse<Order>
    ) {
        // A null result returns early, so mutableOrderInfo keeps its old value and successCall
        // does not run.
        val result = response.result
            ?: return
        viewModel.mutableOrderInfo.value = result
        successCall.invoke()
    }
}
