/*
 * Watches every pointer event in the Initial pass, before child handlers see it, and clears focus
 * without forcing it whenever any change in the event passes the check; the loop ends only when
 * the surrounding coroutine is cancelled.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

suspend fun AwaitPointerEventScope.focusClearOnPressCoroutine(
    focusManager: FocusManager
) {
    while (true) {
        if (awaitPointerEvent(PointerEventPass.Initial).changes.any { androidx.compose.ui.input.pointer.y.a(it) }) {
            focusManager.clearFocus(false)
        }
    }
}
