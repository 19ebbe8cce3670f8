/*
 * Fetches one page of videos for this device and stores it in the view model's videos state,
 * either replacing the list or appending to it; failures run the error callback, successes the
 * success callback.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.ui.work.api.WorkRepository
import co.quanotro.hifly.ui.work.bean.GetVideos
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.base.setLoading
import co.quanotro.hifly.base.local.UserManager as FeatureFlags

internal suspend fun LoadVideosRequest(page: Int, size: Int, viewModel: co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2, errorBlock: () -> Unit, isLoadMore: Boolean, successCall: () -> Unit) {
    val response = WorkRepository.INSTANCE.getVideosV2(page, size, viewModel.resolveDeviceId())
    viewModel.handleResponse<GetVideos>(
        response,
        { response ->
            (errorBlock)()
            // This boolean goes back to handleResponse, and is true only when the user is not
            // logged in and the response code is 12.
            !FeatureFlags.isLoggedIn() && response.code == 12
        },
        { response ->
            val result = response.result ?: GetVideos()
            val list = result.list
            if (isLoadMore) {
                // Append the new page to the videos already loaded
                val value = viewModel.videosState.value
                if (value != null) {
                    // Earlier items are kept and the new total is taken, so 20 loaded plus 10
                    // fetched gives 30.
                    viewModel.updateVideos(value.copy(value.list + list, result.total))
                } else {
                    viewModel.updateVideos(result.copy(list = list))
                }
            } else {
                viewModel.updateVideos(result.copy(list = list))
            }
            (successCall)()
        }
    )
}
