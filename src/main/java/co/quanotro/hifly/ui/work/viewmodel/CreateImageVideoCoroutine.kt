/*
 * Builds a CreateImageVideo request from the caller's fields, sends it through WorkRepository and
 * passes the reply to handleResponse; both outcomes clear the loading flag first, then run the
 * caller's callback.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.ui.work.api.WorkRepository
import co.quanotro.hifly.ui.work.bean.CreateImageVideo

internal suspend fun WorkViewModel2.createImageVideoCoroutine(
    id: Int,
    identifier: String,
    ossKey: String,
    voiceName: String,
    text: String,
    videoWidth: Int,
    videoHeight: Int,
    prompt: String,
    provider: Int?,
    errorBlock: NoArgAction,
    successCall: NoArgAction
) {
    val request = CreateImageVideo(
        id = id,
        identifier = identifier,
        ossKey = ossKey,
        voiceName = voiceName,
        text = text,
        videoWidth = videoWidth,
        videoHeight = videoHeight,
        prompt = prompt,
        provider = provider,
    )

    // If this call throws, neither handler below runs and the loading flag stays as it was.
    val response = WorkRepository.INSTANCE.createImageVideo(request)

    this.handleResponse(
        response = response,
        errorHandler = {
            setLoading(false)
            errorBlock()
            false
        },
        successHandler = {
            setLoading(false)
            successCall()
        }
    )
}
