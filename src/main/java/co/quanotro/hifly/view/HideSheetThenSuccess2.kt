package co.quanotro.hifly.view

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

/**
 * Reads content.value after b() returns, so edits made while suspended are included.
 */
private suspend fun HideSheetThenSuccess2(sheetState: SheetState, onSuccess: (String) -> Unit, content: MutableState<String>) {
  sheetState.b()
  onSuccess(content.value)
}
