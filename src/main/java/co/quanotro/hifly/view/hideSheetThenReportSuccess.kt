/*
 * Returns a coroutine block that hides the sheet and then hands the current text in content to
 * onSuccess.
 */
package co.quanotro.hifly.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal fun hideSheetThenReportSuccess(
    sheetState: SheetState,
    onSuccess: (String) -> Unit,
    content: MutableState<String>
): suspend CoroutineScope.() -> Unit {
    return {
        sheetState.hide()
        // The text is read after hide() returns, so any edits made during the animation are
        // included.
        onSuccess(content.value)
    }
}
