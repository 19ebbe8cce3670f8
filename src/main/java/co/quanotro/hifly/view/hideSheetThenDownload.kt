/*
 * Returns a block that hides the sheet, then calls onDismiss followed by onDownload; cancellation
 * during hiding skips both callbacks.
 */
package co.quanotro.hifly.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal fun hideSheetThenDownload(
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onDownload: () -> Unit
): suspend CoroutineScope.() -> Unit {
    return {
        sheetState.hide()
        onDismiss()
        onDownload()
    }
}
