/*
 * Draws a 1 dp divider with Material3's horizontal or vertical divider, picked by a flag; the
 * colour defaults to a resource colour read at composition.
 */
package co.quanotro.hifly.view

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import co.quanotro.hifly.R

/** A one-pixel separator line, across (horizontal) or upright. */
@Composable
fun DividerLine(modifier: Modifier, color: Color = colorResource(R.color.voice_card_bg), horizontal: Boolean = true) {
    // The flag only picks the orientation; thickness and colour are the same either way.
    if (horizontal) {
        HorizontalDivider(modifier, thickness = 1.dp, color = color)
    } else {
        VerticalDivider(modifier, thickness = 1.dp, color = color)
    }
}
