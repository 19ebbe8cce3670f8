/*
 * Error callback for order responses: it calls errorBlock once and returns false to
 * handleResponse, without reading the scope or the response.
 */
package co.quanotro.hifly.ui.user.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.user.bean.Order
import kotlinx.coroutines.CoroutineScope

internal class OrderErrorHandler(
    private val errorBlock: () -> Unit
) : suspend (CoroutineScope, BaseResponse<Order>) -> Boolean {
    override suspend operator fun invoke(
        scope: CoroutineScope,
        response: BaseResponse<Order>
    ): Boolean {
        errorBlock.invoke()
        return false
    }
}
