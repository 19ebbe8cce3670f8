/*
 * Sends a CreateSinging request that pairs an image oss key with an audio oss key under id, then
 * clears loading before running errorBlock or successCall.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.base.setLoading
import co.quanotro.hifly.ui.work.api.WorkRepository
import co.quanotro.hifly.ui.work.bean.CreateSinging

suspend fun WorkViewModel2.createSingingCoroutine(
    id: Int,
    ossKey: String,
    audioOssKey: String,
    errorBlock: () -> Unit,
    successCall: () -> Unit
) {
    val requestBody = CreateSinging(id = id, image_oss_key = ossKey, audio_oss_key = audioOssKey)
    val response = WorkRepository.INSTANCE.createSinging(requestBody)
    handleResponse(
        response,
        {
            setLoading(false)
            errorBlock()
            // The error branch ends with false, which is what handleResponse gets back from it.
            false
        },
        {
            setLoading(false)
            successCall()
        }
    )
}
