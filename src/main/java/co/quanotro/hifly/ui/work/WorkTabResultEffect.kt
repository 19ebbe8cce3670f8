/*
 * Acts only when workTabFlag is 1: selects tab 1, reloads with reset through refreshAndLoad, then
 * stores -1 under "work_main_tab" in the current back stack entry's saved state.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import com.king.ultraswiperefresh.UltraSwipeRefreshState

internal suspend fun WorkTabResultEffect(
    workTabFlag: State<Int>,
    selectedTab: MutableIntState,
    state: UltraSwipeRefreshState,
    viewModel: WorkViewModel2,
    itemPage: MutableIntState,
    itemSize: MutableIntState,
    currentEntry: State<NavBackStackEntry?>
) {
    if (workTabFlag.value != 1) return
    selectedTab.intValue = 1
    refreshAndLoad(state, viewModel, itemPage, selectedTab, itemSize, true)
    // Skipped silently when there is no current entry or saved state handle.
    currentEntry.value?.savedStateHandle?.set("work_main_tab", -1)
}
