package co.quanotro.hifly.view

import androidx.compose.material3.SheetState

/**
 * Suspends until b() returns, so onDismiss runs only after it completes; if b() throws or the
 * coroutine is cancelled, onDismiss is skipped.
 */
private suspend fun HideSheetThenDismiss(sheetState: SheetState, onDismiss: () -> Unit) {
  sheetState.b()
  onDismiss()
}
