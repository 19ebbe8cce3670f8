/*
 * Draws a plain line as a coloured Box. Across the parent it fills the width and uses height as
 * its thickness; down the parent it fills the height and uses the same value as its width.
 */
package com.evbenor.compose.ui.divier

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A thin line across (isHorizontal) or down its parent; height is its thickness. */
@Composable
fun PkDivider(
    modifier: Modifier = Modifier,
    height: Dp = 0.5.dp,
    color: Color = Color(0xFFEEEEEE),
    isHorizontal: Boolean = true,
) {
    // The caller's modifier stays at the front of either chain, so anything it sets is applied
    // before the fill, the thickness and the colour.
    Box(
        modifier = if (isHorizontal) {
            modifier.fillMaxWidth().height(height).background(color)
        } else {
            modifier.fillMaxHeight().width(height).background(color)
        }
    )
}
