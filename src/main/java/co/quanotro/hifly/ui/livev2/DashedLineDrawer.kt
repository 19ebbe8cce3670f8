/*
 * Draws a horizontal dashed line across the full canvas width, coloured by comparing its index
 * with the current step.
 */
package co.quanotro.hifly.ui.livev2

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.dp

/**
 * 虚线；index 小于 currentStep 时使用高亮色。
 */
@Composable
private fun DashedLine(
    modifier: Modifier,
    index: Int,
    currentStep: Int,
) {
    Canvas(modifier = modifier) {
        // With currentStep 2, lines at index 0 and 1 take accentColor and later lines take the
        // fixed colour; currentStep 0 highlights none.
        val color = if (index < currentStep) accentColor else Color(0xFF4A4457)
        drawLine(
            color = color,
            start = Offset(0f, center.y),
            end = Offset(size.width, center.y),
            strokeWidth = 2.dp.toPx(),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(5f, 5f), 0f),
        )
    }
}
