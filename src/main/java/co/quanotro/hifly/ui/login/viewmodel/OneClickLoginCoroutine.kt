/*
 * Performs a one-click login by gathering the brand and device identifiers and sending them with
 * the one-click token. The request result is routed to OneClickErrorHandler or
 * OneClickSuccessHandler.
 */
package co.quanotro.hifly.ui.login.viewmodel

import co.quanotro.hifly.ui.login.bean.Login
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.login.api.LoginRepository

internal suspend fun LoginViewModel.OneClickLoginCoroutine(
    token: String,
    errorBlock: () -> Unit,
    successCall: () -> Unit
) {
    val brand = resolveBrand()
    // The identifier lookup queries system settings and SDKs, so it runs on the IO dispatcher
    // rather than the caller's.
    val deviceInfo = withContext(Dispatchers.IO) { getDeviceInfoCoroutine() }
    val login = Login(
        brand = brand,
        code = "",
        deviceInfo = deviceInfo,
        token = token,
        email = "",
        channel = "hf-app",
        type = 17
    )
    val resource = LoginRepository.login(login)
    handleResponse(
        resource,
        { OneClickErrorHandler(it, errorBlock) },
        { OneClickSuccessHandler(it, successCall) }
    )
}
