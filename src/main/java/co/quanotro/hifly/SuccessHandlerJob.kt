/*
 * Builds a handler that runs only when the response carries a result: it saves that user,
 * publishes it on App.appViewModel, then passes it to successCall. A null result does nothing.
 */
package co.quanotro.hifly

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.base.data.userInfo
import kotlinx.coroutines.CoroutineScope
import co.quanotro.hifly.base.local.UserManager

fun SuccessHandlerJob(successCall: (userInfo) -> Unit): suspend CoroutineScope.(BaseResponse<userInfo>) -> Unit =
    { result ->
        result.result?.let { userInfo ->
            UserManager.saveUser(userInfo)
            App.appViewModel.userInfo.value = userInfo
            successCall(userInfo)
        }
    }
