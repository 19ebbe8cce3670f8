/*
 * Renders a full-width box painted with a gradient and a centred label, and offers the brush it
 * uses by default as a shared value. The modifier chain sets the size first, then fades, clips and
 * paints the box. After that it takes taps and pads the label last.
 */
package co.quanotro.hifly.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The fill of the app's gradient buttons. */
val gradientButtonBrush: Brush = Brush.horizontalGradient(listOf(Color(0xFF6F2CFF), Color(0xFFB44CFF)))

/** A full-width button filled with a brush; a disabled one is drawn faded and ignores taps. */
@Composable
fun GradientButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
    shape: Shape = RoundedCornerShape(80.dp),
    background: Brush = gradientButtonBrush,
    height: Dp = 48.dp,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    textColor: Color = Color.White,
) {
    // Order matters here. clip comes before background and clickable, so the fill and the touch
    // ripple stay inside the shape. padding comes last, so it insets only the text and not the
    // painted or tappable area. When enabled is false, alpha is 0.5 and clickable ignores taps.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .alpha(if (enabled) 1f else 0.5f)
            .clip(shape)
            .background(background, shape)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(contentPadding),
        contentAlignment = Alignment.Center,
    ) {
        // Size and weight are fixed here; callers can change only the text colour.
        Text(text = text, color = textColor, fontSize = 16.sp, fontWeight = FontWeight(500))
    }
}
