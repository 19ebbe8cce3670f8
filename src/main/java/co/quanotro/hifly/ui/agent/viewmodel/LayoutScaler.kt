/*
 * Writes a box into one part of a project item. The four constructor values are rounded to the
 * nearest int and stored as x, y, width and height, so right and bottom hold a size, not an edge.
 * The item is cast at run time to the type its mode expects, and the result is cast back to T. An
 * item of the wrong type for the mode fails with a cast error.
 */
package co.quanotro.hifly.ui.agent.viewmodel

import co.quanotro.hifly.ui.agent.bean.MaterialType
import co.quanotro.hifly.ui.agent.bean.ProjectLayer
import co.quanotro.hifly.ui.agent.bean.ProjectSegment
import kotlin.math.roundToInt

class LayoutScaler<T>(
    private val left: Float,
    private val top: Float,
    private val right: Float,
    private val bottom: Float,
    private val mode: Int,
) : (T) -> T {
    // Mode 0 works on a layer, the other modes on a segment's background, avatar or subtitle style.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: T): T =
        when (mode) {
            0 -> {
                val layer = item as ProjectLayer
                // Example: left 10.6 and right 200.4 become x 11 and width 200; roundToInt throws
                // on NaN.
                val newX = left.roundToInt()
                val newY = top.roundToInt()
                val newW = right.roundToInt()
                val newH = bottom.roundToInt()
                // Text layers keep their subtitle style box in step with the layer box. A null
                // text, or a text with no style, is left as it is.
                val updatedText = if (MaterialType.fromValue(layer.material_type) == MaterialType.TEXT) {
                    layer.text?.let { text ->
                        text.ass_style?.let { style ->
                            text.copy(
                                ass_style = style.copy(
                                    pos_x = newX,
                                    pos_y = newY,
                                    width = newW,
                                    height = newH,
                                ),
                            )
                        } ?: text
                    }
                } else {
                    // Non-text layers keep their text untouched.
                    layer.text
                }
                layer.copy(
                    pos_x = newX,
                    pos_y = newY,
                    width = newW,
                    height = newH,
                    text = updatedText,
                )
            }

            1 -> {
                val segment = item as ProjectSegment
                // A segment with no background is returned unchanged rather than getting a new
                // one.
                segment.bg?.let {
                    segment.copy(
                        bg = it.copy(
                            pos_x = left.roundToInt(),
                            pos_y = top.roundToInt(),
                            width = right.roundToInt(),
                            height = bottom.roundToInt(),
                        ),
                    )
                } ?: segment
            }

            2 -> {
                val segment = item as ProjectSegment
                // Same rule for the avatar: nothing is created when it is absent.
                segment.avatar?.let {
                    val newX = left.roundToInt()
                    val newY = top.roundToInt()
                    val newW = right.roundToInt()
                    val newH = bottom.roundToInt()
                    segment.copy(
                        avatar = it.copy(
                            pos_x = newX,
                            pos_y = newY,
                            width = newW,
                            height = newH,
                        ),
                    )
                } ?: segment
            }

            else -> {
                val segment = item as ProjectSegment
                // Only an existing subtitle style is moved; a segment without one is returned as
                // is.
                segment.ass_style?.let {
                    val newX = left.roundToInt()
                    val newY = top.roundToInt()
                    val newW = right.roundToInt()
                    val newH = bottom.roundToInt()
                    segment.copy(
                        ass_style = it.copy(
                            pos_x = newX,
                            pos_y = newY,
                            width = newW,
                            height = newH,
                        ),
                    )
                } ?: segment
            }
        } as T
}
