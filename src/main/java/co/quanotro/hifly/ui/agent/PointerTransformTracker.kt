/*
 * Follows one gesture in the Initial pass without consuming events. It raises isTransforming once
 * two or more pointers are down, then clears it and returns when every pointer is up.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

suspend fun AwaitPointerEventScope.trackTransforming(
    isTransforming: MutableState<Boolean>
) {
    var transforming = false
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        val downCount = event.changes.count { it.pressed }
        if (downCount >= 2) {
            if (!isTransforming.value) isTransforming.value = true
            transforming = true
        }
        if (event.changes.none { it.pressed }) {
            // Clears the flag only if this gesture raised it, so a one-finger gesture leaves it
            // untouched.
            if (transforming && isTransforming.value) isTransforming.value = false
            break
        }
    }
}
