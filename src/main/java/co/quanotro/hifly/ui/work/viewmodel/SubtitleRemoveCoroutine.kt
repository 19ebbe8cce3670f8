/*
 * Wraps the video's width and height in a VideoSize and builds a CreateSubtitleRemove request with
 * the id, identifier and ossKey. It then sends the request through WorkRepository and passes the
 * reply to handleResponse.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.work.api.WorkRepository
import co.quanotro.hifly.ui.work.bean.CreateSubtitleRemove
import co.quanotro.hifly.ui.work.bean.VideoSize

internal suspend fun WorkViewModel2.SubtitleRemoveCoroutine(
    id: Int,
    identifier: String,
    ossKey: String,
    videoWidth: Int,
    videoHeight: Int,
    errorBlock: () -> Unit,
    successCall: () -> Unit
) {
    val createSubtitleRemove = CreateSubtitleRemove(
        id,
        identifier,
        ossKey,
        VideoSize(videoWidth, videoHeight),
        2
    )
    val response = WorkRepository.INSTANCE.createSubtitleRemove(createSubtitleRemove)
    // On error, a RemoveSubtitleErrorLambda built from this view model and errorBlock is called
    // with the response.
    handleResponse(
        response,
        { RemoveSubtitleErrorLambda(this@SubtitleRemoveCoroutine, errorBlock)(it) },
        { SubtitleRemoveSuccessHandler(successCall, it) }
    )
}
