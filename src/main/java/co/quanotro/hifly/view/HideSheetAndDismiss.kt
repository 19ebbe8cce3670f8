package co.quanotro.hifly.view

import androidx.compose.material3.SheetState

/**
 * Hide suspends until the sheet is hidden, so onDismiss runs afterwards, not during the animation.
 */
suspend fun hideSheetAndDismiss(sheetState: SheetState, onDismiss: () -> Unit) {
    sheetState.hide()
    onDismiss()
}
