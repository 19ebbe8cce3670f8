/*
 * Fetches one page of videos for an identifier and publishes it to the view model's video list.
 * The list is either replaced or, when loading more, appended to what is already held.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.work.api.WorkRepository
import co.quanotro.hifly.ui.work.bean.GetVideos

suspend fun getVideosCoroutine(
    identifier: String?,
    page: Int,
    size: Int,
    viewModel: WorkViewModel2,
    errorBlock: () -> Unit,
    isLoadMore: Boolean,
    successCall: () -> Unit
) {
    viewModel.handleResponse(
        WorkRepository.INSTANCE.getVideos(null, identifier, page, size, viewModel.resolveDeviceId()),
        { response ->  errorBlock()
            false},
        { data ->
            // 当前页数据
            val newData = data.result ?: GetVideos()
            val newVideos = newData.list


            // 加载更多时与已有列表合并
            if (isLoadMore) {
                val currentList = viewModel.videoListState.value
                if(currentList!=null) {
                    val currentVideos = currentList.list
                    // For example, 20 held videos plus 10 fetched gives 30 in that order, with
                    // total taken from the new page only.
                    val mergedVideos = currentVideos + newVideos


                    val merged = GetVideos(
                        list = mergedVideos,
                        total = newData.total
                    )
                    viewModel.updateVideoList(merged)
                }else{
                    viewModel.updateVideoList(newData.copy(list = newVideos))
                }
            }else {
                viewModel.updateVideoList(newData.copy(list = newVideos))
            }

            successCall()
        },
    )
}
