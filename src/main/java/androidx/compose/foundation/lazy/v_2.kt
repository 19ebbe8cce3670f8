/*
 * Bundles several one-argument callbacks in one class, and kind picks the behaviour. Kind 0 feeds
 * consecutive indexes from value to a k0_2 scope, 1 sets a segment's second property to value, and
 * 2 and 3 rescale a layer or an ASS style to font size value. Any other kind marks a ScrollRequest
 * pending at position value.
 */
package androidx.compose.foundation.lazy

import androidx.compose.foundation.lazy.layout.k0_2
import androidx.compose.runtime.snapshots.g_2
import co.quanotro.hifly.ui.agent.bean.ProjectAssStyle
import co.quanotro.hifly.ui.agent.bean.ProjectLayer
import co.quanotro.hifly.ui.agent.bean.ProjectSegment
import scroll.ScrollRequest
import kotlin.math.roundToInt

internal class v_2(
    val value: Int,
    val kind: Int,
) : (Any?) -> Any? {

    constructor(state: A_2, value: Int) : this(value, 0)

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                placeables(value as k0_2)
            }

            1 -> {
                val segment = value as ProjectSegment
                // component1 keeps the segment's first property unchanged, while value replaces
                // the second positional one.
                segment.copy(segment.component1(), this.value)
            }

            2 -> {
                doubleScale((value as ProjectLayer))
            }

            3 -> {
                doubleScale((value as ProjectAssStyle))
            }

            else -> {
                invoke((value as ScrollRequest))
            }
        }
    }

    private fun doubleScale(style: ProjectAssStyle): ProjectAssStyle {
        val currentFontSize = style.font_size ?: 72
        // Scale is the new size over the old one, and a missing old size counts as 72. With value
        // 36 and font size 72, scale is 0.5, so a width of 200 becomes 100 and a height of 50
        // becomes 25. A font size of 0 or below keeps scale at 1.
        val scale = if (currentFontSize > 0) value.toFloat() / currentFontSize else 1.0f
        val newFontSize = value
        val newWidth = (style.width ?: 0).toFloat() * scale
        val newHeight = (style.height ?: 0).toFloat() * scale
        // A missing or zero width or height scales to 0 and so keeps its original, possibly null,
        // value.
        return style.copy(
            font_size = newFontSize,
            width = if (newWidth > 0) newWidth.roundToInt() else style.width,
            height = if (newHeight > 0) newHeight.roundToInt() else style.height,
        )
    }

    private fun doubleScale(layer: ProjectLayer): ProjectLayer {
        val text = layer.text ?: return layer
        val assStyle = text.ass_style ?: ProjectAssStyle()
        // A missing font size defaults to value, which gives scale 1. With value 48 and font size
        // 24, scale is 2 and a layer height of 30 becomes 60.
        val currentFontSize = assStyle.font_size ?: value
        val scale = if (currentFontSize > 0) value.toFloat() / currentFontSize else 1.0f
        val width = layer.width ?: 0
        val newHeight = ((layer.height ?: 0) * scale).roundToInt()
        val posX = layer.pos_x ?: 0
        val posY = layer.pos_y ?: 0
        // The style takes the layer's unscaled width and its position, each defaulting to 0; only
        // the height is scaled.
        val newAssStyle =
            assStyle.copy(font_size = value, width = width, height = newHeight, pos_x = posX, pos_y = posY)
        return layer.copy(
            height = newHeight,
            text = text.copy(ass_style = newAssStyle),
        )
    }

    private fun placeables(scope: k0_2): Unit {
        val snapshot = g_2.a()
        val readObserver = snapshot?.e()
        g_2.e(snapshot, g_2.b(snapshot), readObserver)
        var count = scope.a
        // -1 means no count was set; fall back to two items
        if (count == -1) {
            count = 2
        }
        for (i in 0 until count) {
            scope.a(value + i)
        }
        return Unit
    }

    private fun invoke(request: ScrollRequest): Unit {
        request.position = value
        request.needRelayout = false
        request.needRelayout = false
        request.canceled = false
        request.pending = true
        return Unit
    }

}
