/*
 * Response handler that ignores its scope and response, runs errorBlock once per call and always
 * returns false.
 */
package co.quanotro.hifly.ui.agent.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import kotlinx.coroutines.CoroutineScope

class ErrorBlockLambda(
    val errorBlock: () -> Unit
) : suspend (CoroutineScope, BaseResponse<*>) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope, response: BaseResponse<*>): Boolean {
        errorBlock.invoke()
        return false
    }
}
