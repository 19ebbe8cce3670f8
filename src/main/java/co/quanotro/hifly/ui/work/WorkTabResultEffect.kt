package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import com.king.ultraswiperefresh.G_2

private suspend fun WorkTabResultEffect(
    workTabFlag: State<Int>,
    selectedTab: MutableIntState,
    state: G_2,
    viewModel: WorkViewModel2,
    itemPage: MutableIntState,
    itemSize: MutableIntState,
    currentEntry: State<NavBackStackEntry?>
) {
    // Only flag value 1 acts; any other value returns without changing the tab or reloading.
    if (workTabFlag.value != 1) return
    // Set before the reload, since refreshAndLoad is passed selectedTab.
    selectedTab.intValue = 1
    refreshAndLoad(state = state, viewModel = viewModel, itemPage = itemPage, selectedTab = selectedTab, itemSize = itemSize, resetData = true)
    currentEntry.value?.savedStateHandle?.c(-1, "work_main_tab")
}
