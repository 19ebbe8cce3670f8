package co.quanotro.hifly.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * onDismiss runs before onShareToMoment, and neither runs unless hide() completes.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun HideSheetThenShareToMoment(sheetState: SheetState, onDismiss: () -> Unit, onShareToMoment: () -> Unit) {
  sheetState.hide()
  onDismiss()
  onShareToMoment()
}
