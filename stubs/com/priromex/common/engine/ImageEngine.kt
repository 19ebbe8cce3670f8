// Stand-in for the image loading hook of the project's multimedia module (com.priromex.multimedia):
// the module asks the app to draw thumbnails and pictures through it.
package com.priromex.common.engine

import android.content.Context
import android.net.Uri
import android.widget.ImageView

interface ImageEngine {
    fun loadImage(context: Context, width: Int, height: Int, imageView: ImageView, uri: Uri)
}
