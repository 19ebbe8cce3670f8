package co.quanotro.hifly

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.base.data.userInfo
import kotlinx.coroutines.CoroutineScope
import storage.MMKVS

fun SuccessHandlerJob(successCall: (userInfo) -> Unit): suspend CoroutineScope.(BaseResponse<userInfo>) -> Unit =
    { result ->
        result.result?.let { userInfo ->
            MMKVS.store().saveUserInfo(userInfo)
            App.appViewModel.userInfo.l(userInfo)
            successCall(userInfo)
        }
    }
