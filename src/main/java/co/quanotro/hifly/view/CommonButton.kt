package co.quanotro.hifly.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

/** The app's filled action button with one line of text; a given height is added to the modifier. */
@Composable
fun commonButton(
    modifier: Modifier,
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    shape: Shape,
    height: Dp = Dp.Unspecified,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
) {
    Button(onClick = onClick, modifier = modifier.height(height), enabled = enabled, shape = shape, contentPadding = contentPadding) {
        Text(text, fontSize = 16.sp)
    }
}
