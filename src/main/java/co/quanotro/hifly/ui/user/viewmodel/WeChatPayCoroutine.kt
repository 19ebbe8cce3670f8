/*
 * Suspend block that hands a prepared PayReq to the WeChat IWXAPI and logs the outcome in
 * analytics. If sendReq returns true, it logs payment_initiated and calls successCall. If it
 * returns false, it logs payment_failed at stage wx_send_req and calls errorBlock.
 */
package co.quanotro.hifly.ui.user.viewmodel

import co.quanotro.hifly.utils.Analytics
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.coroutines.CoroutineScope

class WeChatPayCoroutine(
    private val api: IWXAPI,
    private val request: PayReq,
    private val successCall: () -> Unit,
    private val errorBlock: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (api.sendReq(request)) {
            // failure_stage stays in the map with a null value, so this event has the same keys as
            // the failure event below.
            Analytics.trackEvent(
                "payment_initiated", mapOf(
                    "pay_type" to "WECHATPAY",
                    "failure_stage" to null
                )
            )
            successCall()
        } else {
            Analytics.trackEvent(
                "payment_failed", mapOf(
                    "pay_type" to "WECHATPAY",
                    "failure_stage" to "wx_send_req"
                )
            )
            errorBlock()
        }
    }
}
