/*
 * Suspends until the bottom sheet finishes hiding, with no follow-up callback.
 */
package co.quanotro.hifly.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun hideSheetOnly(sheetState: SheetState) {
    sheetState.hide()
}
