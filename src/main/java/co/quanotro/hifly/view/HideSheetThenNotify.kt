package co.quanotro.hifly.view

import androidx.compose.material3.SheetState

/**
 * onSuccess fires only after b() returns normally.
 */
private suspend fun HideSheetThenNotify(sheetState: SheetState, onSuccess: () -> Unit) {
  sheetState.b()
  onSuccess()
}
