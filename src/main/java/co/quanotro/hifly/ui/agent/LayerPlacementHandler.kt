/*
 * Converts a height in pixels into layer units and, if it differs enough from the stored height,
 * sends a new rect with the layer's x, y and width unchanged. Only the "subtitle" layer and TEXT
 * layers are updated, and all others are ignored.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.agent.bean.MaterialType
import co.quanotro.hifly.ui.agent.bean.ProjectLayer
import co.quanotro.hifly.ui.agent.bean.ProjectSegment
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel
import kotlin.math.roundToInt

/**
 * Applies a new layer height given in px to the subtitle layer or a text layer of the
 * selected segment.
 */
internal class LayerPlacementHandler(
    private val pxPerDp: Float,
    private val activeId: String?,
    private val segments: List<ProjectSegment>,
    private val viewModel: SceneListViewModel,
    private val selectedSegmentId: MutableState<String?>
) : (ProjectLayer, Int) -> Unit {
    override fun invoke(layer: ProjectLayer, dyPx: Int) {
        // For example, 300 px at pxPerDp 2.75 gives 109.09, rounded to 109. With a stored height
        // of 108 the change is 1, so nothing happens. A null height counts as 0.
        val dy = (dyPx.toFloat() / pxPerDp).roundToInt()
        // Ignore changes of at most one unit
        if (kotlin.math.abs(dy - (layer.height ?: 0)) <= 1) return

        val patchAgentId = activeId ?: return
        // Falls back to the first segment, and with no segments the id passed on is null.
        val segmentId = selectedSegmentId.value ?: segments.firstOrNull()?.id
        val width = (layer.width ?: 0).toFloat()
        val posX = (layer.pos_x ?: 0).toFloat()
        val posY = (layer.pos_y ?: 0).toFloat()

        when {
            // Checked first, so a layer with id "subtitle" goes here whatever its material_type.
            layer.id == "subtitle" ->
                viewModel.updateTextRect(patchAgentId, segmentId, posX, posY, width, dy.toFloat())

            MaterialType.fromValue(layer.material_type) == MaterialType.TEXT ->
                viewModel.updateLayerRect(
                    patchAgentId, segmentId, layer.id ?: return,
                    posX, posY, width, dy.toFloat()
                )
        }
    }
}
