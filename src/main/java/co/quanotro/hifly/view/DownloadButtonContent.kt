/*
 * Shows one Text with the caller's string and color at a fixed 16sp font size, with no modifier
 * applied.
 */
package co.quanotro.hifly.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
fun DownloadButtonContent(text: String, color: Color) {

    Text(
        text = text,
        modifier = Modifier,
        color = color,
        fontSize = 16.sp
    )
}
