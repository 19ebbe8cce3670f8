/*
 * Adapts a plain no-argument callback to the suspend (CoroutineScope, BaseResponse<*>) -> Unit
 * success-handler type, ignoring the scope and the response.
 */
package co.quanotro.hifly.ui.home.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 请求成功时调用 successCall
 */
internal class SuccessHandlerLambda(
    private val successCall: () -> Unit
) : suspend (CoroutineScope, BaseResponse<*>) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope,
        response: BaseResponse<*>
    ) {
        successCall()
    }
}
