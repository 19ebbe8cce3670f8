/*
 * Deregistration error path: clears the loading flag before running the error callback, then
 * returns false; the response is unused.
 */
package co.quanotro.hifly.ui.login.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.BaseResponse

internal fun LoginViewModel.LoginErrorHandler(
    it: BaseResponse<*>,
    errorBlock: () -> Unit
): Boolean {
    BaseViewModel.setLoading(this, false)
    errorBlock()
    return false
}
