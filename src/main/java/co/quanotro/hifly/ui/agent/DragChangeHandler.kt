/*
 * Turns each drag event on a layer from screen pixels into layer units, adds it to the shared
 * offset states and reports the new position, along with the current size, through
 * onOffsetChanged.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import co.quanotro.hifly.ui.agent.bean.ProjectLayer

/**
 * Holds the four MutableStates by reference, so offsets build up across calls and every reader of
 * those states sees each update.
 */
class DragChangeHandler(
    private val scaleX: Float,
    private val scaleY: Float,
    private val onOffsetChanged: (ProjectLayer, Float, Float, Float, Float) -> Unit,
    private val layer: ProjectLayer,
    private val offsetXState: MutableState<Float>,
    private val offsetYState: MutableState<Float>,
    private val widthState: MutableState<Float>,
    private val heightState: MutableState<Float>
) : Function2<androidx.compose.ui.input.pointer.PointerInputChange, androidx.compose.ui.geometry.Offset, Unit> {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        // The change is consumed first, so other pointer handlers treat the event as already
        // handled.
        change.consume()
        // Dividing by the scale maps pixels back to layer units: with scaleX 0.5, a 10 pixel drag
        // moves the layer 20 units, and a zero scale makes the offset infinite or NaN.
        val realDx = dragAmount.x / scaleX
        val realDy = dragAmount.y / scaleY
        offsetXState.value = offsetXState.value + realDx
        offsetYState.value = offsetYState.value + realDy
        onOffsetChanged(
            layer,
            offsetXState.value,
            offsetYState.value,
            widthState.value,
            heightState.value
        )
    }
}
