package co.quanotro.hifly.view

import androidx.compose.material3.SheetState

/**
 * onDismiss runs before onShareToMoment, and neither runs unless b() completes.
 */
private suspend fun HideSheetThenShareToMoment(sheetState: SheetState, onDismiss: () -> Unit, onShareToMoment: () -> Unit) {
  sheetState.b()
  onDismiss()
  onShareToMoment()
}
