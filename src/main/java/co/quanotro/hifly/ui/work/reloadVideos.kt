/*
 * Fetches page 0 again without setting the refresh flag itself, and clears that flag only when
 * getVideos calls the trailing lambda.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableIntState
import co.quanotro.hifly.ui.work.viewmodel.WorkInfoViewModel
import com.king.ultraswiperefresh.UltraSwipeRefreshState

suspend fun reloadVideos(
    viewModel: WorkInfoViewModel,
    itemPageDelegate: MutableIntState,
    itemSizeDelegate: MutableIntState,
    state: UltraSwipeRefreshState,
) {
    itemPageDelegate.intValue = 0
    viewModel.getVideos(
        page = itemPageDelegate.intValue, size = itemSizeDelegate.intValue
    ) {
        state.isRefreshing = false
    }
}
