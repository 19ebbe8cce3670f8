/*
 * Performs a phone-code login: it reads the brand and device identifiers off the caller's
 * dispatcher and sends the code with the mobile number in the email field. The result is
 * dispatched to ErrorCallbackHandler or PhoneLoginSuccessHandler.
 */
package co.quanotro.hifly.ui.login.viewmodel

import co.quanotro.hifly.ui.login.bean.Login
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.login.api.LoginRepository

internal suspend fun LoginViewModel.PhoneLoginCoroutine(
    code: String,
    mobile: String,
    errorBlock: () -> Unit,
    successCall: () -> Unit
) {
    val brand = resolveBrand()
    val deviceInfo = withContext(Dispatchers.IO) { getDeviceInfoCoroutine() }
    // Unlike the one-click request, this one sets no token or type explicitly.
    val login = Login(
        brand = brand,
        code = code,
        deviceInfo = deviceInfo,
        email = mobile,
        channel = "hf-app",
    )
    val resource = LoginRepository.login(login)
    handleResponse(
        resource,
        { ErrorCallbackHandler(it, errorBlock) },
        { PhoneLoginSuccessHandler(it, mobile, successCall) }
    )
}
