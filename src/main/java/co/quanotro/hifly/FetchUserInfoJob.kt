/*
 * Loads the user info from the login API at the user URL and hands the response to handleResponse.
 * The error handler runs errorBlock, and the success handler saves and publishes the user and then
 * calls successCall.
 */
package co.quanotro.hifly

import co.quanotro.hifly.http.RetrofitManager
import co.quanotro.hifly.http.UrlManager
import co.quanotro.hifly.ui.login.api.LoginApi
import co.quanotro.hifly.base.data.userInfo
import co.quanotro.hifly.base.handleResponse

class FetchUserInfoJob(
    private val appViewModel: AppViewModel,
    private val errorBlock: () -> Unit,
    private val successCall: (userInfo) -> Unit
) {
    suspend fun execute() {
        val result = RetrofitManager.getService(LoginApi::class.java, UrlManager.getUserUrl()).getUserInfo()
        appViewModel.handleResponse(
            result,
            ErrorHandlerJob(errorBlock),
            SuccessHandlerJob(successCall)
        )
    }
}
