/*
 * Returns a coroutine block that calls onDismiss only after hide() finishes, so a cancelled hide
 * skips the dismiss callback.
 */
package co.quanotro.hifly.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal fun hideSheetThenDismissMore(
    sheetState: SheetState,
    onDismiss: () -> Unit
): suspend CoroutineScope.() -> Unit {
    return {
        sheetState.hide()
        onDismiss()
    }
}
