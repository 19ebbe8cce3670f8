/*
 * Deletes the video with the given id through the repository, then passes the response to
 * handleResponse together with the delete error and success callbacks.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.work.api.WorkRepository

internal suspend fun WorkInfoViewModel.delVideoRequest(
    id: Int, errorBlock: () -> Unit, successCall: () -> Unit
) {
    val response = WorkRepository.INSTANCE.delVideo(id)
    handleResponse(
        response,
        delVideoErrorHandler(errorBlock),
        delVideoSuccessHandler(successCall)
    )
}
