/*
 * Keeps the selection valid for the current list. When any item still has status 1 or 4, it waits
 * two seconds and asks the view model to refresh the group.
 */
package co.quanotro.hifly.ui.assets

import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.assets.bean.DigitalHumanItem
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import kotlinx.coroutines.delay

suspend fun selectionRefreshEffect(
    items: List<DigitalHumanItem>,
    parsedGroupId: Long?,
    assetsViewModel: AssetsViewModel,
    selected: MutableState<DigitalHumanItem?>
) {
    if (items.isNotEmpty()) {
        val readyItems = items.filter { it.status == 2 }
        val selectedId = selected.value?.id
        // The current selection stays only while it is still among the status-2 items
        if (selectedId == null || readyItems.none { it.id == selectedId }) {
            // The fallback is the first status-2 item, or else the first item of any status.
            selected.value = readyItems.firstOrNull() ?: items.firstOrNull()
        }
    } else {
        selected.value = null
    }
    // Without a parsed group id, no refresh happens even if some items are pending.
    if (parsedGroupId != null) {
        val needsPolling = items.any { it.status == 1 || it.status == 4 }
        if (needsPolling) {
            delay(2000)
            assetsViewModel.refreshGroup(parsedGroupId)
        }
    }
}
