/*
 * Returns a block that suspends in hide() until the sheet is hidden, and only then calls
 * onDismiss.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package co.quanotro.hifly.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

internal fun hideSheetThenDismissPayment(
    sheetState: SheetState,
    onDismiss: () -> Unit
): suspend CoroutineScope.() -> Unit {
    return {
        sheetState.hide()
        onDismiss()
    }
}
