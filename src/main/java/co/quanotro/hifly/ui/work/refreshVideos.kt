/*
 * Handles a pull-to-refresh by resetting paging to page 0 and fetching again with the current page
 * size while the refresh flag is set.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableIntState
import co.quanotro.hifly.ui.work.viewmodel.WorkInfoViewModel
import com.king.ultraswiperefresh.UltraSwipeRefreshState

suspend fun refreshVideos(
    state: UltraSwipeRefreshState,
    viewModel: WorkInfoViewModel,
    itemPageDelegate: MutableIntState,
    itemSizeDelegate: MutableIntState,
) {
    state.isRefreshing = true
    itemPageDelegate.intValue = 0
    viewModel.getVideos(
        page = itemPageDelegate.intValue, size = itemSizeDelegate.intValue
    )
    // Cleared after getVideos returns, because no callback is passed here.
    state.isRefreshing = false
}
