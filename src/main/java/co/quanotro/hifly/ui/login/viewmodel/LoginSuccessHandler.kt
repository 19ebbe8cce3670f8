/*
 * Deregistration success path: clears the loading flag first, then invokes the success callback;
 * the response is unused.
 */
package co.quanotro.hifly.ui.login.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.BaseResponse

internal fun LoginViewModel.LoginSuccessHandler(
    it: BaseResponse<*>,
    successCall: () -> Unit
) {
    BaseViewModel.setLoading(this, false)
    successCall()
}
