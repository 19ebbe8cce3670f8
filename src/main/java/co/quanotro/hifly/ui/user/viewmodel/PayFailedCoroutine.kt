/*
 * Suspend block that logs a payment_failed analytics event with a fixed pay type and failure
 * stage, then calls the caller's error callback.
 */
package co.quanotro.hifly.ui.user.viewmodel

import co.quanotro.hifly.utils.Analytics
import kotlinx.coroutines.CoroutineScope

class PayFailedCoroutine(
    private val errorBlock: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Analytics.trackEvent(
            "payment_failed", mapOf(
                "pay_type" to "WECHATPAY",
                "failure_stage" to "wx_send_req"
            )
        )
        errorBlock()
    }
}
