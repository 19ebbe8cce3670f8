/*
 * Draws a horizontal slider as three stacked boxes: a full-width track, a fill that runs up to the
 * thumb centre, and a white circular thumb. The thumb position comes from `currentValue` as a
 * fraction of `valueRange`, clamped to 0..1 and mapped onto the track width minus one thumb
 * diameter so the thumb never overflows either end. Drag input comes from two `DragPointerHandler`
 * instances. Both get the same callback, width, density and range, and differ only in their last
 * argument.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.core.math.MathUtils
import kotlin.math.roundToInt

class DualProgressBar(
    private val density: Density,
    private val onMeasured: (Pair<Float, Float>) -> Unit,
    private val valueRange: MutableState<ClosedFloatingPointRange<Float>>,
    private val strokeWidthDp: Dp,
    private val currentValue: MutableState<Float>,
    private val horizontalPadding: Dp,
    private val firstColor: Color,
    private val secondColor: Color
) : @Composable BoxWithConstraintsScope.() -> Unit {

    @Composable
    override fun invoke(constraintsScope: BoxWithConstraintsScope) {
        with(density) {
            // Widths are in pixels. For example, a 300px track with a 20dp thumb at density 1
            // gives `strokePx` 10 and `usable` 280.
            val trackWidth = constraintsScope.maxWidth.toPx()
            // Half the thumb diameter, which is the thumb radius. It is used as the left inset and
            // also to centre the thumb on `thumbX`.
            val strokePx = strokeWidthDp.toPx() / 2f
            // The usable span is held at 1px or more, so a track narrower than the thumb still
            // yields a positive span.
            val usable = (trackWidth - 2f * strokePx).let { if (it < 1f) 1f else it }
            val range = valueRange.value
            // This is the value's position within the range. With a value of 5 in 0..10 it is 0.5,
            // and values outside the range pin to 0 or 1.
            val progress = MathUtils.clamp(
                (currentValue.value - range.start) / (range.endInclusive - range.start),
                0.0f,
                1.0f
            )
            // Continuing the example, 280 * 0.5 + 10 gives 150, which is the thumb centre in
            // pixels from the left edge.
            val thumbX = usable * progress + strokePx

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(
                        trackWidth,
                        remember(onMeasured, density, valueRange, trackWidth) {
                            // The `pointerInput` key and the `remember` keys both include
                            // `trackWidth`. A change in width therefore rebuilds the handler and
                            // restarts its gesture coroutine with the new width.
                            DragPointerHandler(onMeasured, trackWidth, density, strokeWidthDp, valueRange, 0)
                        }
                    )
                    .pointerInput(
                        trackWidth,
                        remember(onMeasured, density, valueRange, trackWidth) {
                            DragPointerHandler(onMeasured, trackWidth, density, strokeWidthDp, valueRange, 1)
                        }
                    )
            ) {
                // Track
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(horizontalPadding)
                        .align(Alignment.CenterStart)
                        .background(firstColor, RoundedCornerShape(200.dp))
                )
                // Filled part up to the thumb
                Box(
                    modifier = Modifier
                        .width(thumbX.toDp())
                        .height(horizontalPadding)
                        .align(Alignment.CenterStart)
                        .background(secondColor, RoundedCornerShape(200.dp))
                        .border(1.dp, secondColor, RoundedCornerShape(200.dp))
                )
                // Thumb, centred on the current position
                Box(
                    modifier = Modifier
                        .size(strokeWidthDp)
                        .align(Alignment.CenterStart)
                        .offset { IntOffset((thumbX - strokePx).roundToInt(), 0) }
                        .background(Color.White, CircleShape)
                )
            }
        }
    }
}
