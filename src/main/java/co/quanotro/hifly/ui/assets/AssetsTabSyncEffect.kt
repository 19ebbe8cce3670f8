/*
 * Switches the assets screen to the owned-actors sub-tab when the navigation flag equals 1, then
 * writes -1 under "assets_main_tab" in the current back stack entry's saved state so the request
 * counts as consumed.
 */
package co.quanotro.hifly.ui.assets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

@Composable
fun AssetsTabSyncEffect(
    assetsTabFlag: State<Int>,
    mainTabIndex: MutableIntState,
    actorTabIndex: MutableIntState,
    currentEntry: State<NavBackStackEntry?>
) {
    // Opens the actor tab when requested, then marks the request as handled
    LaunchedEffect(assetsTabFlag.value) {
        if (assetsTabFlag.value == 1) {
            mainTabIndex.value = 1
            actorTabIndex.value = 0
            // With no current entry nothing is written.
            val savedStateHandle = currentEntry.value?.savedStateHandle
            savedStateHandle?.set("assets_main_tab", -1)
        }
    }
}
