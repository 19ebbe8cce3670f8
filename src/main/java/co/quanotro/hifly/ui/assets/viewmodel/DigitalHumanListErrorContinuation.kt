/*
 * Error step for digital-human requests: runs the caller's errorBlock and returns false; both the
 * list loader and the groups loader pass it to handleResponse.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import kotlinx.coroutines.CoroutineScope

class DigitalHumanListErrorContinuation(private val errorBlock: () -> Unit) : suspend (CoroutineScope, BaseResponse<*>) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope, response: BaseResponse<*>): Boolean {
        errorBlock.invoke()
        return false
    }
}
