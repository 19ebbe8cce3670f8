/*
 * Handles a successful payment-check response: it maps the response's is_pay code to a
 * PaymentStatus description, logs an analytics event for the paid and not-paid cases, and passes
 * the description to successCall.
 */
package co.quanotro.hifly.ui.user.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.utils.Analytics
import kotlinx.coroutines.CoroutineScope

class PaymentCheckResult(
    private val orderId: String,
    private val successCall: (String) -> Unit,
) : suspend (CoroutineScope, BaseResponse<*>) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope, response: BaseResponse<*>) {
        val status = co.quanotro.hifly.ui.user.bean.PaymentStatus.fromCode(response.is_pay).description
        // A status other than PAYED or NOT_PAY matches no branch, so no event is logged, but
        // successCall still runs after the when.
        when (status) {
            co.quanotro.hifly.ui.user.bean.PaymentStatus.PAYED.description -> {
                Analytics.trackEvent(
                    "payment_success",
                    mapOf(
                        "order_id" to orderId,
                        "failure_stage" to null,
                        "check_status" to status,
                    )
                )
            }
            co.quanotro.hifly.ui.user.bean.PaymentStatus.NOT_PAY.description -> {
                Analytics.trackEvent(
                    "payment_failed",
                    mapOf(
                        "order_id" to orderId,
                        "failure_stage" to "pay_check_not_paid",
                        "check_status" to status,
                    )
                )
            }
        }
        // This runs for every status, including NOT_PAY, so the caller decides what a not-paid
        // result means.
        successCall(status)
    }
}
