/*
 * Runs a tap detector for as long as the pointer input lives. Each press followed by a release
 * calls onSelect, even when another handler has already consumed the press.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.tapSelectCoroutine(onSelect: () -> Unit) {
    awaitPointerEventScope {
        while (true) {
            awaitFirstDown(requireUnconsumed = false)
            val up = waitForUpOrCancellation(PointerEventPass.Main)
            // A null result means the gesture was cancelled, so no selection happens and the loop
            // waits for the next press.
            if (up != null) {
                onSelect()
            }
        }
    }
}
