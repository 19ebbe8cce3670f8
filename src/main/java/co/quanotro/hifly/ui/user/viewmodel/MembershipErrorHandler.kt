/*
 * Error callback for the membership request: it runs errorBlock once, ignoring scope and response,
 * and returns false to handleResponse in MembershipLoader.
 */
package co.quanotro.hifly.ui.user.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.user.bean.Membership
import kotlinx.coroutines.CoroutineScope

internal class MembershipErrorHandler(
    private val errorBlock: () -> Unit
) : suspend (CoroutineScope, BaseResponse<Membership>) -> Boolean {
    override suspend operator fun invoke(
        scope: CoroutineScope,
        response: BaseResponse<Membership>
    ): Boolean {
        errorBlock.invoke()
        return false
    }
}
