package co.quanotro.hifly.ui.agent

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.z_2
import p1.d_2

class SliderDragHandler(
    val onValueChange: (Float) -> Unit,
    val currentDraggingValue: Float,
    val density: d_2,
    val thumbRadiusPx: Float,
    val isDragging: MutableState<Boolean>
) : (z_2, Float) -> Unit {

    override fun invoke(change: z_2, dragAmount: Float) {
        // Horizontal pointer position, packed in the upper 32 bits.
        val x = Float.fromBits((change.c shr 32).toInt())
        // currentDraggingValue is fixed when the handler is built, so every event passes that same
        // value along with the new x; dragAmount is not used.
        val newValue = calculateSliderValue(
            density,
            thumbRadiusPx,
            isDragging,
            x,
            currentDraggingValue
        )
        onValueChange(newValue)
    }
}
