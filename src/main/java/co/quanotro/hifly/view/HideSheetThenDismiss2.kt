package co.quanotro.hifly.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * onDismiss runs only after hide() returns; if hide() throws, onDismiss never runs.
 */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun HideSheetThenDismiss2(sheetState: SheetState, onDismiss: () -> Unit) {
    sheetState.hide()
    onDismiss()
}
