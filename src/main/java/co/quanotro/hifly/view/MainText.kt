/*
 * Shows a sheet or dialog title as a single Text with a fixed colour, 18 sp size and weight 500;
 * only the string and the modifier vary.
 */
package co.quanotro.hifly.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R

/** The title of a sheet or dialog. */
@Composable
fun MainText(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier, color = colorResource(R.color.black), fontSize = 18.sp, fontWeight = FontWeight(500))
}
