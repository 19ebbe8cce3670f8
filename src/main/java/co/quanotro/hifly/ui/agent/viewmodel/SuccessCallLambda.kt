/*
 * Success handler that ignores the scope and response and runs successCall once per call.
 */
package co.quanotro.hifly.ui.agent.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import kotlinx.coroutines.CoroutineScope

class SuccessCallLambda(
    val successCall: () -> Unit
) : suspend (CoroutineScope, BaseResponse<*>) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, response: BaseResponse<*>) {
        successCall.invoke()
    }
}
