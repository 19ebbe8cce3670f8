package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.work.bean.GetVideos
import kotlinx.coroutines.CoroutineScope

internal fun WorkInfoViewModel.getVideosSuccessHandler(
    isLoadMore: Boolean,
    successCall: () -> Unit
): suspend (CoroutineScope, BaseResponse<GetVideos>) -> Unit = { _, response ->
    response.result?.also {
        // Load-more appends: 20 loaded plus a page of 10 gives 30, with total taken from the
        // response.
        if (isLoadMore) {
            // Append the new page to the already loaded list, or take it as is if nothing is loaded yet
            it.list?.also { videos ->
                this.getVideos.value?.also { aux ->
                    setVideos(
                        aux.copy(list = aux.list + videos, total = it.total)
                    )
                } ?: setVideos(it)
                // A null page list on load-more stores nothing and skips successCall.
                successCall()
            }
        } else {
            setVideos(it)
            successCall()
        }
    }
}
