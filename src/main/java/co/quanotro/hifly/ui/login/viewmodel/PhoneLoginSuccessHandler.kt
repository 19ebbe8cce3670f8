/*
 * Hands the response token, the entered mobile and "phone_code" to saveLoginInfo with the
 * callback.
 */
package co.quanotro.hifly.ui.login.viewmodel

import co.quanotro.hifly.base.data.BaseResponse

internal fun LoginViewModel.PhoneLoginSuccessHandler(
    it: BaseResponse<*>,
    mobile: String,
    successCall: () -> Unit
) {
    saveLoginInfo(it.token, mobile, "phone_code", successCall)
}
