/*
 * Requests the next page of videos as a load-more and clears the loading flag from a callback.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableIntState
import co.quanotro.hifly.ui.work.viewmodel.WorkInfoViewModel
import com.king.ultraswiperefresh.UltraSwipeRefreshState

suspend fun loadNextPage(
    viewModel: WorkInfoViewModel,
    itemPageDelegate: MutableIntState,
    itemSizeDelegate: MutableIntState,
    state: UltraSwipeRefreshState,
) {
    // The page number is raised before the request, so starting from page 0 the call asks for page
    // 1.
    itemPageDelegate.intValue = itemPageDelegate.intValue + 1
    viewModel.getVideos(
        page = itemPageDelegate.intValue, size = itemSizeDelegate.intValue, isLoadMore = true
    ) {
        // The loading flag is cleared only when getVideos calls this lambda.
        state.isLoading = false
    }
}
