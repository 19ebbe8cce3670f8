/*
 * Returns a coroutine block that hides the sheet first and calls onDismiss only once hiding has
 * completed.
 */
package co.quanotro.hifly.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal fun hideSheetThenDismissReport(
    sheetState: SheetState,
    onDismiss: () -> Unit
): suspend CoroutineScope.() -> Unit {
    return {
        sheetState.hide()
        onDismiss()
    }
}
