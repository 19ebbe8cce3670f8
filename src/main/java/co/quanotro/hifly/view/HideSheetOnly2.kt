package co.quanotro.hifly.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * Awaits hide() with no follow-up callback.
 */
@OptIn(ExperimentalMaterial3Api::class)
private suspend fun HideSheetOnly2(sheetState: SheetState) {
  sheetState.hide()
}
