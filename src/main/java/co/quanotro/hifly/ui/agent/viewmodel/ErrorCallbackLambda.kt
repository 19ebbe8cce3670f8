/*
 * Behaves the same as ErrorBlockLambda: it ignores both arguments, runs errorBlock once per call
 * and returns false.
 */
package co.quanotro.hifly.ui.agent.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import kotlinx.coroutines.CoroutineScope

class ErrorCallbackLambda(
    val errorBlock: () -> Unit
) : suspend (CoroutineScope, BaseResponse<*>) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope, response: BaseResponse<*>): Boolean {
        errorBlock.invoke()
        return false
    }
}
