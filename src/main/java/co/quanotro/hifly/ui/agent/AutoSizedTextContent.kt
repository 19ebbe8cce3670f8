/*
 * Lays out a string inside a constraint-aware box as filled text with an optional stroked outline,
 * and reports the height the text needs. It measures the text once with the TextMeasurer at the
 * box's max width less the horizontal padding. It then adds the vertical padding on both sides and
 * hands the pixel height to callback from an effect. Then it composes up to two Text layers with
 * the same font settings: the outline in borderColor first, then the fill in fillColor, so the
 * fill paints over the outline.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

@Composable
fun BoxWithConstraintsScope.AutoSizedTextContent(
    density: Density,
    fontSize: TextUnit,
    fontWeight: FontWeight?,
    fontStyle: FontStyle,
    fontFamily: FontFamily?,
    textDecoration: TextDecoration?,
    textAlign: TextAlign,
    layoutCache: TextMeasurer,
    text: String,
    callback: (Float) -> Unit,
    borderWidth: Float,
    verticalPadding: Dp,
    borderColor: Color,
    fillColor: Color
) {
    // This equals the 8.dp start and 8.dp end padding on both Text layers below, so measuring
    // wraps at the same width they do. For example, maxWidth 200.dp at density 2 gives 400 - 32 =
    // 368 px.
    val horizontalPadding = with(density) { 16.dp.toPx() }
    val availableWidth = (with(density) { maxWidth.toPx() } - horizontalPadding).coerceAtLeast(0f)
    // Height is unbounded so the result counts every wrapped line. Width is clamped at zero so a
    // box narrower than the padding still builds valid constraints.
    val constraints = Constraints(
        maxWidth = availableWidth.roundToInt().coerceAtLeast(0),
        maxHeight = Int.MAX_VALUE
    )

    // The style here has no color or draw style because neither changes layout, so the size found
    // matches what both drawn layers occupy.
    val textLayoutResult = layoutCache.measure(
        text = text,
        style = TextStyle(
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontStyle = fontStyle,
            fontFamily = fontFamily,
            textDecoration = textDecoration,
            textAlign = textAlign
        ),
        constraints = constraints
    )

    // Compute measured text height (with padding)
    val measuredHeightPx = textLayoutResult.size.height + with(density) { verticalPadding.toPx() } * 2f

    // Report the height from an effect instead of during composition.
    LaunchedEffect(measuredHeightPx) {
        // The effect is keyed on the height, so callback runs again only when the measured height
        // changes, not on every recomposition with the same value.
        callback.invoke(measuredHeightPx)
    }

    // Draw text outline (skip entirely when borderWidth <= 0)
    if (borderWidth > 0f) {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = verticalPadding),
            overflow = TextOverflow.Clip,
            softWrap = true,
            maxLines = Int.MAX_VALUE,
            style = TextStyle(
                color = borderColor,
                fontSize = fontSize,
                fontWeight = fontWeight,
                fontStyle = fontStyle,
                fontFamily = fontFamily,
                textDecoration = textDecoration,
                drawStyle = Stroke(width = borderWidth),
                textAlign = textAlign
            )
        )
    }

    // Draw text fill
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = verticalPadding),
        overflow = TextOverflow.Clip,
        softWrap = true,
        maxLines = Int.MAX_VALUE,
        style = TextStyle(
            color = fillColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontStyle = fontStyle,
            fontFamily = fontFamily,
            textDecoration = textDecoration,
            textAlign = textAlign
        )
    )
}
