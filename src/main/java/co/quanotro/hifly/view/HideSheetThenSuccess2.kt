package co.quanotro.hifly.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

/**
 * Reads content.value after hide() returns, so edits made while suspended are included.
 */
@OptIn(ExperimentalMaterial3Api::class)
private suspend fun HideSheetThenSuccess2(sheetState: SheetState, onSuccess: (String) -> Unit, content: MutableState<String>) {
  sheetState.hide()
  onSuccess(content.value)
}
