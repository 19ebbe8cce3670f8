package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.ui.work.api.WorkRepository

internal suspend fun WorkInfoViewModel.getVideosRequest(
    id: Int, page: Int, pageSize: Int, isLoadMore: Boolean,
    errorBlock: () -> Unit, successCall: () -> Unit
) {
    val response = WorkRepository.getVideos(id, page, pageSize)
    // page and pageSize reach the repository unchanged; isLoadMore decides whether results append
    // or replace.
    response.handleRequest(
        getVideosErrorHandler(errorBlock),
        getVideosSuccessHandler(isLoadMore, successCall)
    )
}
