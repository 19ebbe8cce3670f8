/*
 * Reads page, tab and page size from Compose int states owned by the caller and writes the new
 * page back into the shared counter. Each branch also builds two SwipeRefreshAction values on the
 * same refresh state, each with its own integer tag.
 */
package co.quanotro.hifly.ui.work

import co.quanotro.hifly.ui.assets.SwipeRefreshAction
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

// Moves to the next page and loads it for the selected tab.
suspend fun CoroutineScope.LoadMoreEffect(
    viewModel: WorkViewModel2,
    itemPage: MutableIntState,
    selectedTab: MutableIntState,
    itemSize: MutableIntState,
    state: UltraSwipeRefreshState
) {

    // The counter is written before the request and not restored here, so itemPage 2 becomes 3 and
    // page 3 is requested even if loading fails.
    val page= itemPage.intValue+1
    itemPage.intValue = page
    // Tab 0 uses refreshVideos; any other index uses fetchVideos, which takes its boolean after
    // the first SwipeRefreshAction rather than after pageSize.
    when (selectedTab.intValue) {
        0 -> {
            // Re-reads the counter just set, so this equals the outer page value.
            val page = itemPage.intValue
            val pageSize = itemSize.intValue
            viewModel.refreshVideos(
                page,
                pageSize,
                true,
                SwipeRefreshAction(state, 8),
                SwipeRefreshAction(state, 9),
            )
        }

        else -> {
            val page = itemPage.intValue
            val pageSize = itemSize.intValue
            viewModel.fetchVideos(
                page,
                pageSize ,
                SwipeRefreshAction(state, 10),
                true,
                SwipeRefreshAction(state, 11)
            )
        }
    }

}
