/*
 * Error callback for the permanent credits packages request: it runs errorBlock once and returns
 * false to handleResponse in PermanentPackagesLoader, leaving the view model's state as it was.
 */
package co.quanotro.hifly.ui.user.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.user.bean.PermanentCreditsPackages
import kotlinx.coroutines.CoroutineScope

internal class PermanentPackagesErrorHandler(
    private val errorBlock: () -> Unit
) : suspend (CoroutineScope, BaseResponse<PermanentCreditsPackages>) -> Boolean {
    override suspend operator fun invoke(
        scope: CoroutineScope,
        response: BaseResponse<PermanentCreditsPackages>
    ): Boolean {
        errorBlock.invoke()
        return false
    }
}
