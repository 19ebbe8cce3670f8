package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.ui.work.api.WorkRepository
import co.quanotro.hifly.ui.work.bean.CreateSinging

suspend fun WorkViewModel2.createSingingCoroutine(
    id: Int,
    ossKey: String,
    audioOssKey: String,
    errorBlock: NoArgAction,
    successCall: NoArgAction
) {
    val requestBody = CreateSinging(id = id, ossKey = ossKey, audioOssKey = audioOssKey)
    val response = WorkRepository.INSTANCE.createSinging(requestBody)
    // Loading is cleared before either callback runs, and the error branch returns false.
    handleResponse(
        response,
        {
            setLoading(false)
            errorBlock()
            false
        },
        {
            setLoading(false)
            successCall()
        }
    )
}
