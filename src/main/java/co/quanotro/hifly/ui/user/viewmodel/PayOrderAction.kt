/*
 * Runs as a suspend action that checks whether an order is paid: it sends the order id to
 * PaymentRepository.payCheck and gives the response to handleResponse, with PaymentCheckFailure as
 * the error handler and PaymentCheckResult, which reports the status string to successCall.
 */
package co.quanotro.hifly.ui.user.viewmodel

import kotlinx.coroutines.CoroutineScope
import co.quanotro.hifly.ui.user.api.PaymentRepository
import co.quanotro.hifly.base.handleResponse

class PayOrderAction(
    private val orderId: String,
    private val viewModel: UserViewModel,
    private val errorBlock: () -> Unit,
    private val successCall: (String) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val response = PaymentRepository.payCheck(
            hashMapOf("orderId" to orderId)
        )
        viewModel.handleResponse(
            response,
            PaymentCheckFailure(orderId, errorBlock),
            PaymentCheckResult(orderId, successCall)
        )
    }
}
