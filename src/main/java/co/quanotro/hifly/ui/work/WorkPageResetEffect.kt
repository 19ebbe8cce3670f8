/*
 * Suspend wrapper that hands its refresh state, view model and page, tab and size counters to
 * refreshAndLoad with resetData set to true.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableIntState
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import com.king.ultraswiperefresh.G_2

private suspend fun WorkPageResetEffect(
    state: G_2,
    viewModel: WorkViewModel2,
    itemPage: MutableIntState,
    selectedTab: MutableIntState,
    itemSize: MutableIntState
) {
    refreshAndLoad(state = state, viewModel = viewModel, itemPage = itemPage, selectedTab = selectedTab, itemSize = itemSize, resetData = true)
}
