package co.quanotro.hifly.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * Suspends until hide() returns, so onDismiss runs only after it completes; if hide() throws or the
 * coroutine is cancelled, onDismiss is skipped.
 */
@OptIn(ExperimentalMaterial3Api::class)
private suspend fun HideSheetThenDismiss(sheetState: SheetState, onDismiss: () -> Unit) {
  sheetState.hide()
  onDismiss()
}
