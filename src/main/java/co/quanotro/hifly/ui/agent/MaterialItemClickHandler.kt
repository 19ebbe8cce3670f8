/*
 * Handles a picker click by adding one layer to the scene view model, with the branch chosen by
 * type. Type 1 expects a text label string and builds a positioned text layer from the frame size.
 * Type 0 and any other type expect a MaterialItem and hand it to addTemplateLayer. Every branch
 * returns before touching the view model when targetId is null. It adds to the selected segment,
 * or to the first segment when none is selected.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.agent.bean.MaterialItem
import co.quanotro.hifly.ui.agent.bean.MaterialType
import co.quanotro.hifly.ui.agent.bean.ProjectAssStyle
import co.quanotro.hifly.ui.agent.bean.ProjectLayer
import co.quanotro.hifly.ui.agent.bean.ProjectSegment
import co.quanotro.hifly.ui.agent.bean.ProjectText
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel
import kotlin.math.ceil

/**
 * Implements the (Any?) -> Unit function type, so an instance can be passed directly as a click
 * callback.
 */
class MaterialItemClickHandler(
    val frameWidth: Int,
    val frameHeight: Int,
    val type: Int,
    val segmentIdState: MutableState<String?>,
    val viewModel: SceneListViewModel,
    val targetId: String?,
    val segments: List<ProjectSegment>
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (type) {
            0 -> {
                // arg must be a MaterialItem here; any other value throws ClassCastException
                // before the targetId check.
                val item = arg as MaterialItem
                val id = targetId ?: return
                // finalId can still be null when nothing is selected and segments is empty.
                val finalId = segmentIdState.value
                    ?: segments.firstOrNull()?.id
                viewModel.addTemplateLayer(
                    id, finalId, item,
                    frameWidth, frameHeight
                )
            }

            1 -> {
                // In this branch arg must be a String label, or the cast throws.
                val label = arg as String
                val id = targetId ?: return
                val finalSegId = segmentIdState.value
                    ?: segments.firstOrNull()?.id
                val sx = frameWidth.toFloat()
                // Left inset is 10% of the frame width and the layer is 80% wide, so it leaves
                // equal margins. For example, 1080 wide gives x = 108, width 864 and a right
                // margin of 108.
                val x = ceil(sx * 0.1f).toInt()
                val sy = frameHeight.toFloat()
                // Vertical unit: a tenth of the frame height
                val unit = 0.1f * sy
                // Each label sets its vertical position in tenths of the frame height: 文本 at 4,
                // 副标题 at 2, and 标题 or any other label at 1.
                val lineFactor = when (label) {
                    "文本" -> 4f
                    "副标题" -> 2f
                    "标题" -> 1f
                    else -> 1f
                }
                // For example, 1920 high gives a unit of 192, so 文本 sits at y = 768 and 标题 at y =
                // 192.
                val y = ceil(lineFactor * unit).toInt()
                val layerWidth = ceil(sx * 0.8f).toInt()
                val fontScale = when (label) {
                    "文本" -> 0.7f
                    "副标题" -> 0.8f
                    "标题" -> 1f
                    else -> 1f
                }
                // Height is one unit scaled by fontScale; for example, 文本 in a 1920-high frame
                // gets ceil(134.4) = 135.
                val layerHeight = ceil(unit * fontScale).toInt()
                // Font size is 7% of the frame height times fontScale; for example, 1920 high
                // gives 135 for 标题 and ceil(94.08) = 95 for 文本.
                val fontSize = ceil(sy * 0.07f * fontScale).toInt()
                // Every label except 文本 is bold.
                val bold = if (label != "文本") 1 else 0
                val layerId = SceneListViewModel.randomId()
                val zIndex = viewModel.nextZIndex()
                val layerType = MaterialType.TEXT.value
                // The ASS style and the layer get the same x, y, width and height, so keep both in
                // step when changing the geometry.
                val text = ProjectText(
                    label,
                    ass_style = ProjectAssStyle(
                        font_name = "Douyin Sans",
                        font_size = fontSize,
                        primary_color = "#000000",
                        width = layerWidth,
                        height = layerHeight,
                        pos_x = x,
                        pos_y = y,
                        bold = bold,
                        alignment = 8
                    )
                )
                val newLayer = ProjectLayer(
                    layerId,
                    layerType,
                    zIndex,
                    pos_x = x,
                    pos_y = y,
                    width = layerWidth,
                    height = layerHeight,
                    text = text
                )
                viewModel.addLayer(id, finalSegId, newLayer)
            }

            else -> {
                val item = arg as MaterialItem
                val id = targetId ?: return
                val finalId = segmentIdState.value
                    ?: segments.firstOrNull()?.id
                viewModel.addTemplateLayer(
                    id, finalId, item,
                    frameWidth, frameHeight
                )
            }
        }
    }
}
