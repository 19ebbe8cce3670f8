package co.quanotro.hifly.ui.login.viewmodel

import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.login.api.LoginRepository

/**
 * Deregisters the signed-in account (DELETE api/v1/meta/users/deregister). Unlike the phone and
 * one-click flows, this sends no device info.
 */
internal suspend fun LoginViewModel.LoginRequestCoroutine(
    errorBlock: () -> Unit,
    successCall: () -> Unit
) {
    val resource = LoginRepository.deregister()
    handleResponse(
        resource,
        { LoginErrorHandler(it, errorBlock) },
        { LoginSuccessHandler(it, successCall) }
    )
}
