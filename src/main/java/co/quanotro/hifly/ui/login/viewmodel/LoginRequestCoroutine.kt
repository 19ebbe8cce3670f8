package co.quanotro.hifly.ui.login.viewmodel

import repository.LoginRepository

/**
 * Unlike the phone and one-click flows, this sends no device info.
 */
internal suspend fun LoginViewModel.LoginRequestCoroutine(
    errorBlock: () -> Unit,
    successCall: () -> Unit
) {
    val resource = LoginRepository.request()
    handleResponse(
        resource,
        { LoginErrorHandler(it, errorBlock) },
        { LoginSuccessHandler(it, successCall) }
    )
}
