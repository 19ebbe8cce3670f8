/*
 * Fetches one page of videos for the given id and routes the response through handleResponse with
 * the get-videos callbacks.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.work.api.WorkRepository

internal suspend fun WorkInfoViewModel.getVideosRequest(
    id: Int, page: Int, pageSize: Int, isLoadMore: Boolean,
    errorBlock: () -> Unit, successCall: () -> Unit
) {
    val response = WorkRepository.INSTANCE.getVideos(id, null, page, pageSize, null)
    // isLoadMore makes the success callback either replace the stored videos or append the new
    // page to them.
    handleResponse(
        response,
        getVideosErrorHandler(errorBlock),
        getVideosSuccessHandler(isLoadMore, successCall)
    )
}
