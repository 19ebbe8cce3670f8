package co.quanotro.hifly.view

import androidx.compose.material3.N3_2

/**
 * onDismiss runs only after b() returns; if b() throws, onDismiss never runs.
 */
suspend fun HideSheetThenDismiss2(sheetState: N3_2, onDismiss: () -> Unit) {
    sheetState.b()
    onDismiss()
}
