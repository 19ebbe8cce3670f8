/*
 * Hides the sheet, calls onDismiss, then passes the selected script tab index to onSuccess; the
 * index is read only after hide() returns, so it reflects changes made meanwhile.
 */
package co.quanotro.hifly.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableIntState

@OptIn(ExperimentalMaterial3Api::class)
private object HideSheetThenSelectTab {
    suspend operator fun invoke(
        sheetState: SheetState,
        onDismiss: () -> Unit,
        onSuccess: (Int) -> Unit,
        scriptTabSelectedIndex: MutableIntState
    ) {
        sheetState.hide()
        onDismiss()
        onSuccess(scriptTabSelectedIndex.intValue)
    }
}
