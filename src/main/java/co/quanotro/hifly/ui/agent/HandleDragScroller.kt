/*
 * Scrolls a ScrollState horizontally by one finger's drag, ignoring touches on the edge handles
 * and gestures that begin while a handle drag is running. After the first down, it adds up
 * movement until either axis passes the touch slop. It then picks an axis only if that axis leads
 * the other by more than 1.2 times. Horizontal drags move the content and consume their changes,
 * while a vertical drag ends the loop without consuming.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.positionChange
import kotlin.math.abs

suspend fun AwaitPointerEventScope.handleDragScroll(
    isHandleDragging: Boolean,
    handleWidthPx: Float,
    scrollState: ScrollState,
) {
    val down =
        awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Main)
    if (isHandleDragging) return
    val downX = down.position.x
    val widthPx = size.width.toFloat()
    // Touches on the handles at either edge are left to the handles
    val nearPadding = handleWidthPx > 0f &&
            (downX <= handleWidthPx || downX >= widthPx - handleWidthPx)
    if (nearPadding) return
    val pointerId = down.id
    val touchSlop = viewConfiguration.touchSlop
    var direction: Orientation? = null
    var totalX = 0f
    var totalY = 0f
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Main)
        val change = event.changes.firstOrNull { it.id == pointerId }
        if (change == null || !change.pressed) break
        val delta = change.positionChange()
        if (direction == null) {
            totalX += delta.x
            totalY += delta.y
            val ax = abs(totalX)
            val ay = abs(totalY)
            // Example: totals of (10, 5) past slop give 10 > 6, so Horizontal; (10, 9) stays
            // undecided and keeps accumulating.
            if (ax > touchSlop || ay > touchSlop) {
                direction = when {
                    ax > ay * 1.2f -> Orientation.Horizontal
                    ay > ax * 1.2f -> Orientation.Vertical
                    else -> null
                }
            }
        }
        if (direction == Orientation.Horizontal) {
            if (delta.x != 0f) {
                // The content follows the finger, so dragging left (negative x) scrolls forward.
                scrollState.dispatchRawDelta(-delta.x)
                if (change.positionChange() != Offset.Zero) change.consume()
            }
        } else if (direction == Orientation.Vertical) {
            // A vertical drag stops this loop and leaves its changes unconsumed.
            break
        }
    }
}
