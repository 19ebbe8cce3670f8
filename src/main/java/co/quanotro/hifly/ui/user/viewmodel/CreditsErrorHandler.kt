/*
 * Error callback for the credits request: it ignores the scope and response, runs errorBlock once,
 * and hands false back to its caller, handleResponse in CreditsLoader.
 */
package co.quanotro.hifly.ui.user.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.user.bean.MyCreditsInfo
import kotlinx.coroutines.CoroutineScope

internal class CreditsErrorHandler(
    private val errorBlock: () -> Unit
) : suspend (CoroutineScope, BaseResponse<MyCreditsInfo>) -> Boolean {
    override suspend operator fun invoke(
        scope: CoroutineScope,
        response: BaseResponse<MyCreditsInfo>
    ): Boolean {
        errorBlock.invoke()
        return false
    }
}
