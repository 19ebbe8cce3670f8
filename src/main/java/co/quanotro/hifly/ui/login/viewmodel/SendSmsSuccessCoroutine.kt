/*
 * Success handler for the SMS code request: it ignores the response and only invokes the caller's
 * success callback.
 */
package co.quanotro.hifly.ui.login.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import kotlinx.coroutines.CoroutineScope

class SendSmsSuccessCoroutine(
    private val successCall: () -> Unit
) : suspend (CoroutineScope, BaseResponse<Unit>) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, it: BaseResponse<Unit>) {
        successCall.invoke()
    }
}
