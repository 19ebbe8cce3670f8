/*
 * Implements the ImageEngine contract with Glide: each loadImage call loads the uri, resized to
 * the requested width and height, into the given ImageView.
 */
package co.quanotro.hifly.utils

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.priromex.common.engine.ImageEngine

/** Draws the multimedia module's thumbnails and pictures with Glide. */
class MultimediaImageEngine : ImageEngine {
    override fun loadImage(context: Context, width: Int, height: Int, imageView: ImageView, uri: Uri) {
        Glide.with(context).load(uri).override(width, height).into(imageView)
    }
}
