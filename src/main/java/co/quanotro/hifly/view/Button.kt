package co.quanotro.hifly.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import co.quanotro.hifly.R

/**
 * The app's full-width text button. A disabled button is grey and ignores taps; the transparent
 * style draws only an outline.
 */
@Composable
fun Button(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
    height: Dp = 48.dp,
    roundCornerSize: Shape = RoundedCornerShape(80.dp),
    transparentStyle: Boolean = false,
) {
    androidx.compose.material3.Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(height),
        enabled = enabled,
        shape = roundCornerSize,
        border = if (transparentStyle) BorderStroke(1.dp, colorResource(R.color.select_border)) else null,
        colors = ButtonDefaults.buttonColors(
            containerColor = if (transparentStyle) colorResource(R.color.transparent) else colorResource(R.color.select_border),
            contentColor = colorResource(R.color.white),
            disabledContainerColor = colorResource(R.color.btn_disable),
            disabledContentColor = colorResource(R.color.work_text),
        ),
    ) {
        Text(text)
    }
}
