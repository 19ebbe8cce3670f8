/*
 * Handles a failure at the payment-init stage: when invoked, it logs a payment_failed analytics
 * event tagged with the order id, the pay type and the stage pay_init, runs errorBlock, and
 * returns false to its caller.
 */
package co.quanotro.hifly.ui.user.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.utils.Analytics
import kotlinx.coroutines.CoroutineScope

class PayInitFailure(
    private val orderId: String,
    private val payType: String,
    private val errorBlock: () -> Unit,
) : suspend (CoroutineScope, BaseResponse<*>) -> Boolean {
    override suspend operator fun invoke(scope: CoroutineScope, response: BaseResponse<*>): Boolean {
        Analytics.trackEvent(
            "payment_failed",
            mapOf(
                "order_id" to orderId,
                "pay_type" to payType,
                "failure_stage" to "pay_init",
            )
        )
        errorBlock()
        return false
    }
}
