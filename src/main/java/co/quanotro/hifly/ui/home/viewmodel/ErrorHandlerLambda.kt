/*
 * Adapts a plain callback to the suspend (CoroutineScope, BaseResponse<*>) -> Boolean
 * error-handler type, ignoring both the scope and the response.
 */
package co.quanotro.hifly.ui.home.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 请求出错时调用 errorBlock，并始终返回 false
 */
internal class ErrorHandlerLambda(
    private val errorBlock: () -> Unit
) : suspend (CoroutineScope, BaseResponse<*>) -> Boolean {
    override suspend fun invoke(
        scope: CoroutineScope,
        response: BaseResponse<*>
    ): Boolean {
        errorBlock()
        // Every call gives false after running errorBlock, whatever the response holds.
        return false
    }
}
