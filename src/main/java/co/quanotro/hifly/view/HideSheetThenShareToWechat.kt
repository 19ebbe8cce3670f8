package co.quanotro.hifly.view

import androidx.compose.material3.SheetState

/**
 * onDismiss runs before onShareToWechat, and neither runs unless b() completes.
 */
private suspend fun HideSheetThenShareToWechat(sheetState: SheetState, onDismiss: () -> Unit, onShareToWechat: () -> Unit) {
  sheetState.b()
  onDismiss()
  onShareToWechat()
}
