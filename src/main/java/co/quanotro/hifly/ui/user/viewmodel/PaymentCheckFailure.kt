/*
 * Handles a failure at the payment-check stage of PayOrderAction: it logs payment_failed with the
 * order id and the stage pay_check, calls errorBlock and returns false; unlike PayInitFailure it
 * records no pay type.
 */
package co.quanotro.hifly.ui.user.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.utils.Analytics
import kotlinx.coroutines.CoroutineScope

class PaymentCheckFailure(
    private val orderId: String,
    private val errorBlock: () -> Unit,
) : suspend (CoroutineScope, BaseResponse<*>) -> Boolean {
    override suspend operator fun invoke(scope: CoroutineScope, response: BaseResponse<*>): Boolean {
        Analytics.trackEvent(
            "payment_failed",
            mapOf(
                "order_id" to orderId,
                "failure_stage" to "pay_check",
            )
        )
        errorBlock()
        return false
    }
}
