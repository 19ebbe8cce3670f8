/*
 * Error handler that ignores the response, calls the caller's error callback and always returns
 * false.
 */
package co.quanotro.hifly.ui.user.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import kotlinx.coroutines.CoroutineScope

class WatermarkErrorHandler(
    private val errorBlock: () -> Unit,
) : suspend (CoroutineScope, BaseResponse<*>) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope, response: BaseResponse<*>): Boolean {
        errorBlock()
        return false
    }
}
