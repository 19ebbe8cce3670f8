package co.quanotro.hifly.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * onSuccess fires only after hide() returns normally.
 */
@OptIn(ExperimentalMaterial3Api::class)
private suspend fun HideSheetThenNotify(sheetState: SheetState, onSuccess: () -> Unit) {
  sheetState.hide()
  onSuccess()
}
