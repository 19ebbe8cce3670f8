/*
 * Forwards the same arguments as ReloadWorksTrueEffect, including true as the final flag, to
 * refreshAndLoad, so both behave identically for the same inputs.
 */
package co.quanotro.hifly.ui.work

import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ReloadWorksTrueAltEffect(
    state: UltraSwipeRefreshState,
    viewModel: WorkViewModel2,
    itemPage: MutableIntState,
    selectedTab: MutableIntState,
    itemSize: MutableIntState
) {
    refreshAndLoad(
        state,
        viewModel,
        itemPage,
        selectedTab,
        itemSize,
        true
    )
}
