/*
 * Success handler that reads pay_list from the response. When it is not null, it stores it in the
 * view model's mutableRecords and passes it to the caller's callback. A null pay_list does
 * neither.
 */
package co.quanotro.hifly.ui.user.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.user.bean.Payment
import kotlinx.coroutines.CoroutineScope

class PaymentSuccessHandler(
    private val viewModel: UserViewModel,
    private val successCall: (Payment?) -> Unit,
) : suspend (CoroutineScope, BaseResponse<*>) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, response: BaseResponse<*>) {
        response.pay_list?.let {
            viewModel.mutableRecords.value = it
            successCall(it)
        }
    }
}
