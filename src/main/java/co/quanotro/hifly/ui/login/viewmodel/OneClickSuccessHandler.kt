/*
 * Hands the response token, a null mobile and "one_click_phone" to saveLoginInfo along with the
 * callback.
 */
package co.quanotro.hifly.ui.login.viewmodel

import co.quanotro.hifly.base.data.BaseResponse

internal fun LoginViewModel.OneClickSuccessHandler(
    it: BaseResponse<*>,
    successCall: () -> Unit
) {
    saveLoginInfo(it.token, null, "one_click_phone", successCall)
}
