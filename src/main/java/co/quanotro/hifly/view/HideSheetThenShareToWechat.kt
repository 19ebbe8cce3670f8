package co.quanotro.hifly.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * onDismiss runs before onShareToWechat, and neither runs unless hide() completes.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun HideSheetThenShareToWechat(sheetState: SheetState, onDismiss: () -> Unit, onShareToWechat: () -> Unit) {
  sheetState.hide()
  onDismiss()
  onShareToWechat()
}
