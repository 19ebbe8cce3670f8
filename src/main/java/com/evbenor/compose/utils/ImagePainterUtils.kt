package com.evbenor.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import coil3.compose.rememberAsyncImagePainter

object ImagePainterUtils {
    /** A painter that loads [data] (a URL, file path, Uri...) with Coil; empty until loaded. */
    @Composable
    fun getPainter(data: Any?): Painter = rememberAsyncImagePainter(data)
}
