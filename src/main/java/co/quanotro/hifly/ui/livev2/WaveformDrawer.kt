/*
 * Draws a slider-style bar centred vertically in the canvas. A full-width track is drawn first,
 * then a fill whose width is heightRatio times the canvas width, then a round thumb at the fill's
 * end. Because the class implements a DrawScope function, an instance can be passed wherever such
 * a drawing function is expected.
 */
package co.quanotro.hifly.ui.livev2

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import androidx.core.math.MathUtils

class WaveformDrawer(
    val heightRatio: Float,
    val topColor: Color,
    val bottomColor: Color,
    val barColor: Color,
) : (DrawScope) -> Unit {
    /**
     * The drawing order matters: the fill covers the track and the thumb sits on top of both.
     */
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val stroke = 4.dp.toPx()
            // Half the 4 dp stroke is used both as the corner radius, which gives pill-shaped
            // ends, and as the offset that centres the bar.
            val cornerRadius = stroke / 2f
            val centerY = size.height / 2f
            val top = centerY - cornerRadius
            // heightRatio works as a horizontal fraction here. For example, a width of 300 px and
            // a ratio of 0.4 give 120 px of fill. The thumb centre is clamped so its 7 dp radius
            // stays inside the canvas; at a density of 2, a ratio of 0 puts it at 14 px rather
            // than 0.
            val progressWidth = size.width * heightRatio
            // Full-width track
            drawRoundRect(
                color = topColor,
                topLeft = Offset(0f, top),
                size = Size(size.width, stroke),
                cornerRadius = CornerRadius(cornerRadius, cornerRadius),
            )
            // Filled part up to the current ratio
            drawRoundRect(
                color = bottomColor,
                topLeft = Offset(0f, top),
                size = Size(progressWidth, stroke),
                cornerRadius = CornerRadius(cornerRadius, cornerRadius),
            )
            // Thumb, kept fully inside the bounds
            drawCircle(
                color = barColor,
                radius = 7.dp.toPx(),
                center = Offset(MathUtils.clamp(progressWidth, 7.dp.toPx(), size.width - 7.dp.toPx()), centerY),
            )
        }
    }
}
