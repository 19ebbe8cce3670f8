/*
 * Suspend block that asks PaymentRepository.payInit to set up payment for one order and pay type,
 * then passes the reply to the view model's handleResponse along with a PayInitFailure built from
 * the same order data and a PaymentSuccessHandler holding the caller's callback.
 */
package co.quanotro.hifly.ui.user.viewmodel

import co.quanotro.hifly.ui.user.bean.Payment
import co.quanotro.hifly.ui.user.bean.PaymentInit
import kotlinx.coroutines.CoroutineScope
import co.quanotro.hifly.ui.user.api.PaymentRepository
import co.quanotro.hifly.base.handleResponse

class CreatePaymentCoroutine(
    private val orderId: String,
    private val payType: String,
    private val viewModel: UserViewModel,
    private val errorBlock: () -> Unit,
    private val successCall: (Payment?) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = PaymentRepository.payInit(PaymentInit(orderId, payType))
        viewModel.handleResponse(
            response,
            PayInitFailure(orderId, payType, errorBlock),
            PaymentSuccessHandler(viewModel, successCall)
        )
    }
}
