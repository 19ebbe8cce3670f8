/*
 * A Painter that draws a region of an ImageBitmap starting at the origin, with size srcSize packed
 * as width in the upper 32 bits and height in the lower 32 bits. The init block checks that the
 * region fits inside the image. Alpha and color filter are stored here, so Painter.draw needs no
 * layer, and onDraw passes them with filterQuality to DrawScope.drawImage. Equality and hashing
 * use image, srcSize and filterQuality.
 */
package app.painter

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import drawing.DrawScope
import unit.IntOffset
import unit.IntSize
import util.StateUtils

class BitmapPainter(
    val image: ImageBitmap,
    val srcSize: Long
) : Painter() {

    /**
     * Filter quality used when drawing the [image]: 0 None, 1 Low, 2 Medium, 3 High.
     */
    var filterQuality: Int = 1

    /**
     * Size the image is drawn at; the same as [srcSize].
     */
    val dstSize: Long

    /**
     * dstSize holds integer pixels, so StateUtils.toSize converts it to the intrinsic size.
     */
    override fun getIntrinsicSize(): Long = StateUtils.toSize(dstSize)

    /**
     * Alpha used when drawing the [image].
     */
    var alpha: Float = 1.0f

    /**
     * Color filter used when drawing the [image].
     */
    var colorFilter: ColorFilter? = null


    /**
     * Returning true tells Painter.draw that alpha is handled here, so it does not set up a layer
     * paint.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun onDraw(drawScope: DrawScope) {
        // The destination size comes from drawScope.size, which holds float bits; each half is
        // rounded to an int and packed again. For example, 100.4 by 50.6 becomes 100 by 51, and
        // the mask keeps the height from spilling into the width bits.
        DrawScope.drawImage(
            drawScope,
            image,
            srcSize,
            (Math.round(Float.fromBits((drawScope.size shr 32).toInt())).toLong() shl 32) or
                    (Math.round(Float.fromBits((drawScope.size and 0xFFFFFFFFL).toInt())).toLong() and 0xFFFFFFFFL),
            alpha,
            colorFilter,
            filterQuality,
            328
        )
    }

    /**
     * Alpha and colorFilter are not compared, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BitmapPainter) return false

        if (image != other.image) return false
        if (srcSize != other.srcSize) return false

        if (filterQuality != other.filterQuality) return false

        return true
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        // the source offset is always zero
        result = 31 * result + 0L.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    override fun toString(): String {
        // A filterQuality outside 0 to 3 prints as Unknown.
        return "BitmapPainter(" +
                "image=$image, " +
                "srcOffset=${IntOffset.asString(0L)}, " +
                "srcSize=${IntSize.asString(srcSize)}, " +
                "filterQuality=${
                    when (filterQuality) {
                        0 -> "None"
                        1 -> "Low"
                        2 -> "Medium"
                        3 -> "High"
                        else -> "Unknown"
                    }
                }" +
                ")"
    }

    init {
        // Both dimensions must be non-negative and no larger than the image. For a 200 by 100
        // image, a srcSize of 200 by 101 throws IllegalArgumentException.
        require(
            (srcSize shr 32).toInt() >= 0 &&
                    (srcSize and 0xFFFFFFFFL).toInt() >= 0 &&
                    (srcSize shr 32).toInt() <= image.width &&
                    (srcSize and 0xFFFFFFFFL).toInt() <= image.height
        )
        dstSize = srcSize
    }
}
