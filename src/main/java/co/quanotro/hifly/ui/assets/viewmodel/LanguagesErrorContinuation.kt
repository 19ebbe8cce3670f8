/*
 * Error step for the languages request: runs errorBlock and returns false, leaving the view
 * model's languages as they were.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import kotlinx.coroutines.CoroutineScope

class LanguagesErrorContinuation(private val errorBlock: () -> Unit) : suspend (CoroutineScope, BaseResponse<*>) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope, response: BaseResponse<*>): Boolean {
        errorBlock.invoke()
        return false
    }
}
