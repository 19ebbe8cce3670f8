/*
 * Returns a block that hides the sheet, then calls onDismiss and onSuccess in that order once
 * hiding has finished.
 */
package co.quanotro.hifly.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal fun hideSheetThenEditVideoSuccess(
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onSuccess: () -> Unit
): suspend CoroutineScope.() -> Unit {
    return {
        sheetState.hide()
        onDismiss()
        onSuccess()
    }
}
