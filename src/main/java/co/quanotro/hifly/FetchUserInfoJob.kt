package co.quanotro.hifly

import api.UserApi
import co.quanotro.hifly.base.data.userInfo
import co.quanotro.hifly.base.handleResponse

class FetchUserInfoJob(
    private val appViewModel: AppViewModel,
    private val errorBlock: () -> Unit,
    private val successCall: (userInfo) -> Unit
) {
    suspend fun execute() {
        // handleResponse picks the handler; an exception from fetchUserInfo is not caught here.
        val result = UserApi.fetchUserInfo()
        appViewModel.handleResponse(
            result,
            ErrorHandlerJob(errorBlock),
            SuccessHandlerJob(successCall)
        )
    }
}
