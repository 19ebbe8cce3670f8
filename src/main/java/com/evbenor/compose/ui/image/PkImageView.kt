/*
 * Wraps Image for a given painter and passes the modifier and content scale through; with no
 * content description, accessibility services treat it as decorative.
 */
package com.evbenor.compose.ui.image

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/** An image from a painter, without a content description. */
@Composable
fun PkImageView(
    imagePainter: Painter,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    Image(painter = imagePainter, contentDescription = null, modifier = modifier, contentScale = contentScale)
}
