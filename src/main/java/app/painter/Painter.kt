package app.painter

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.P_2
import app.download.RectFactory
import drawing.DrawScope
import graphics.LayerPaint
import transform.DrawTransform
import unit.FontResolverHolder

/**
 * An object that draws into a defined space. [draw] applies alpha, color filter and
 * layout direction, falling back to a layer when the implementation can't apply them,
 * and then calls [onDraw].
 */
abstract class Painter {
    /**
     * Callback used to draw into a [DrawScope].
     */
    abstract fun onDraw(drawScope: DrawScope)

    /**
     * Returns the intrinsic size of the [Painter]
     */
    abstract fun getIntrinsicSize(): Long

    /**
     * Callback used to configure the alpha property of the [Painter] prior to drawing.
     * @param alpha desired alpha property of the [Painter] where 0 represents completely
     * translucent and 1 represents completely opaque
     * @return true if the alpha was successfully applied in the implementation
     */
    open fun applyAlpha(alpha: Float): Boolean = false

    /**
     * Callback used to configure the [ColorFilter] property of the [Painter]
     *
     * @param colorFilter desired [ColorFilter] to apply to the Painter
     * @return true if configuration was successful, false otherwise.
     */
    open fun applyColorFilter(colorFilter: ColorFilter?): Boolean = false

    /**
     * Callback used to configure the layout direction of the [DrawScope].
     * This is invoked whenever the layout direction changes within the receiver of [draw]
     * @param layoutDirection desired layout direction of the content
     */
    open fun onLayoutDirectionChanged(layoutDirection: FontResolverHolder) {}

    /**
     * These cache the last values seen, so draw only reconfigures when alpha, color filter or
     * layout direction changes.
     */
    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter? = null
    private var layoutDirection: FontResolverHolder = FontResolverHolder.Ltr
    private var paint: LayerPaint? = null
    private var useLayer: Boolean = false

    fun draw(drawScope: DrawScope, srcSize: Long, alpha: Float, colorFilter: ColorFilter?) {
        if (this.alpha != alpha) {
            // If the implementation can't apply the alpha, it goes on the layer paint instead.
            // Alpha 1 needs no layer.
            if (!applyAlpha(alpha)) {
                if (alpha == 1.0f) {
                    paint?.setAlpha(alpha)
                    this.useLayer = false
                } else {
                    (paint ?: P_2.c().also { paint = it }).setAlpha(alpha)
                    this.useLayer = true
                }
            }
            this.alpha = alpha
        }
        if (this.colorFilter != colorFilter) {
            if (!applyColorFilter(colorFilter)) {
                if (colorFilter == null) {
                    paint?.setColorFilter(null)
                    this.useLayer = false
                } else {
                    (paint ?: P_2.c().also { paint = it }).setColorFilter(colorFilter)
                    this.useLayer = true
                }
            }
            this.colorFilter = colorFilter
        }
        val layoutDirection = drawScope.getLayoutDirection()
        if (this.layoutDirection != layoutDirection) {
            // Called only when the direction differs from the previous draw.
            onLayoutDirectionChanged(layoutDirection)
            this.layoutDirection = layoutDirection
        }
        // srcSize packs the float bits of the width in the high 32 bits and the height in the low
        // 32 bits.
        val srcWidth = Float.fromBits((srcSize shr 32).toInt())
        val srcHeight = Float.fromBits((srcSize and 0xFFFFFFFFL).toInt())
        // Inset the right and bottom so the remaining area matches srcSize
        val drawWidth = Float.fromBits((drawScope.size shr 32).toInt()) - srcWidth
        val drawHeight = Float.fromBits((drawScope.size and 0xFFFFFFFFL).toInt()) - srcHeight
        (drawScope.drawContext.transform as DrawTransform).inset(
            0.0f,
            0.0f,
            drawWidth,
            drawHeight
        )
        // The finally block negates the same inset, so the transform is restored even if onDraw
        // throws.
        try {
            // Zero alpha or an empty srcSize draws nothing, but the inset is still undone.
            if (alpha > 0.0f && srcWidth > 0f && srcHeight > 0f) {
                // Draw into a layer when alpha or color filter couldn't be applied directly
                if (useLayer) {
                    // The layer bounds run from the origin to srcSize, packed with the width in
                    // the high bits.
                    val rect = RectFactory.create(
                        0L,
                        (srcHeight.toRawBits().toLong() and 0xFFFFFFFFL) or (srcWidth
                            .toRawBits().toLong() shl 32)
                    )
                    val canvas = drawScope.drawContext.canvas
                    // q is called in finally, so it always follows t, even when onDraw throws.
                    try {
                        canvas.t(
                            rect,
                            paint ?: P_2.c().also {
                                paint = it
                            }
                        )
                        onDraw(drawScope)
                    } finally {
                        canvas.q()
                    }
                } else {
                    onDraw(drawScope)
                }
            }
        } finally {
            (drawScope.drawContext.transform as DrawTransform).inset(
                -0.0f,
                -0.0f,
                -drawWidth,
                -drawHeight
            )
        }
    }
}
