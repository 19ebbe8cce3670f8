package co.quanotro.hifly.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.priromex.common.engine.ImageEngine

/**
 * 不支持加载外部图片.
 */
class UnsupportedImageEngine : ImageEngine {

    /**
     * Every member throws NotImplementedError, so any call through this engine fails instead of
     * showing nothing.
     */
    override fun loadThumbnail(
        context: Context,
        resize: Int,
        placeholder: Drawable,
        imageView: ImageView,
        path: String
    ) {
        TODO("Not yet implemented")
    }

    override fun loadGifImage(
        context: Context,
        resizeX: Int,
        resizeY: Int,
        imageView: ImageView,
        uri: Uri
    ) {
        TODO("Not yet implemented")
    }

    override fun loadImage(
        context: Context,
        resizeX: Int,
        resizeY: Int,
        imageView: ImageView,
        uri: Uri
    ) {
        TODO("Not yet implemented")
    }

    override fun loadUrlImage(
        context: Context,
        resizeX: Int,
        resizeY: Int,
        imageView: ImageView,
        url: String
    ) {
        TODO("Not yet implemented")
    }

    override fun loadUriImage(context: Context, imageView: ImageView, path: String) {
        TODO("Not yet implemented")
    }

    override fun loadDrawableImage(context: Context, imageView: ImageView, resId: Int) {
        TODO("Not yet implemented")
    }

    /**
     * Even this capability check throws rather than returning false.
     */
    override fun supportAnimatedGif(): Boolean {
        TODO("Not yet implemented")
    }

    override fun pauseRequests(context: Context) {
        TODO("Not yet implemented")
    }

    override fun resumeRequests(context: Context) {
        TODO("Not yet implemented")
    }

}
