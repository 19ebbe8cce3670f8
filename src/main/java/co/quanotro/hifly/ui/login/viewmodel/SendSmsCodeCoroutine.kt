/*
 * Builds an SMS code request from the number and system tag, sends it through LoginRepository, and
 * hands the response to the view model's handleResponse, which runs an error or success handler.
 */
package co.quanotro.hifly.ui.login.viewmodel

import co.quanotro.hifly.ui.login.bean.SendSmsCode
import kotlinx.coroutines.CoroutineScope
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.login.api.LoginRepository

class SendSmsCodeCoroutine(
    private val mobile: String,
    private val system: String,
    private val viewModel: LoginViewModel,
    private val errorBlock: () -> Unit,
    private val successCall: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bean = SendSmsCode(system = system, mobile = mobile)
        val response = LoginRepository.smsCode(bean)
        // Errors go to ErrorBlockCoroutine with the caller's errorBlock, and success only calls
        // successCall.
        viewModel.handleResponse(
            response = response,
            errorBlock = { ErrorBlockCoroutine(it, errorBlock) },
            successBlock = SendSmsSuccessCoroutine(successCall)
        )
    }
}
