package co.quanotro.hifly.view

import androidx.compose.material3.SheetState

/**
 * Awaits b() with no follow-up callback.
 */
private suspend fun HideSheetOnly2(sheetState: SheetState) {
  sheetState.b()
}
