/*
 * Applies a picked material to a segment by resolving the target segment and the material's
 * storage key, URL and aspect ratio. Variant 0 then updates the scene through a
 * MaterialSceneUpdate and refreshes the preview. Other variants pass the values to
 * addMaterialToSegment. The canvas width and height, the segment list and segmentId are fixed at
 * construction, while the selected segment is read from state at each click. Without segmentId a
 * click does nothing.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import co.quanotro.hifly.ui.agent.bean.MaterialItem
import co.quanotro.hifly.ui.agent.bean.MaterialType
import co.quanotro.hifly.ui.agent.bean.ProjectMaterial
import co.quanotro.hifly.ui.agent.bean.ProjectSegment
import co.quanotro.hifly.ui.agent.viewmodel.MaterialSceneUpdate
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel

/**
 * Applies a picked material to the selected segment (or the first one).
 * Variant 0 updates the scene directly; the other variants hand the material to the view model.
 */
class MaterialClickHandler private constructor(
    private val variant: Int,
    private val segmentId: String?,
    private val segments: List<ProjectSegment>,
    private val viewModel: SceneListViewModel,
    private val width: Int,
    private val height: Int,
    private val selectedSegmentState: State<String?>
) : (MaterialItem, MaterialType) -> Unit {

    /**
     * Same fields as the primary constructor in a different parameter order, passed through
     * unchanged.
     */
    constructor(
        width: Int,
        height: Int,
        variant: Int,
        selectedSegmentState: MutableState<String?>,
        viewModel: SceneListViewModel,
        segmentId: String?,
        segments: List<ProjectSegment>
    ) : this(variant, segmentId, segments, viewModel, width, height, selectedSegmentState)

    /**
     * Always builds the variant 0 handler.
     */
    constructor(
        segmentId: String?,
        segments: List<ProjectSegment>,
        viewModel: SceneListViewModel,
        width: Int,
        height: Int,
        selectedSegmentState: MutableState<String?>
    ) : this(0, segmentId, segments, viewModel, width, height, selectedSegmentState)

    override fun invoke(item: MaterialItem, type: MaterialType) {
                // A missing segmentId drops the whole click, even when a target segment could be
                // resolved.
                val sid = segmentId ?: return
                // Prefers the segment selected at click time, else the first segment of the list
                // captured at construction; this is null if that list is empty.
                val targetSid = selectedSegmentState.value ?: segments.firstOrNull()?.id
                val key = item.oss_object?.key
                // Prefers the stored object's URL and falls back to the item's own url field.
                val url = item.oss_object?.url ?: item.url
                val intrinsicWidth = item.width
                val intrinsicHeight = item.height
                if (variant == 0) {
                    // A ratio is computed only when both sizes are known and the height is
                    // positive; for example 1920 by 1080 gives about 1.78, and a height of 0 gives
                    // null instead of dividing by zero.
                    val aspectRatio = if (intrinsicWidth != null && intrinsicHeight != null && intrinsicHeight > 0) {
                        intrinsicWidth.toFloat() / intrinsicHeight.toFloat()
                    } else {
                        null
                    }
                    // A material is built when either the key or the URL exists; if both are null
                    // the update receives null.
                    val material = if (key != null || url != null) ProjectMaterial(key, url) else null
                    // MaterialSceneUpdate takes, in order: the view model, target segment, canvas
                    // height, ratio, canvas width, type and material.
                    viewModel.updateScene(
                        sid,
                        MaterialSceneUpdate(
                            viewModel,
                            targetSid,
                            height.toFloat(),
                            aspectRatio,
                            width.toFloat(),
                            type,
                            material
                        )
                    )
                    // Only this branch refreshes the preview here; the addMaterialToSegment branch
                    // does not call refreshPreview.
                    viewModel.refreshPreview()
                } else {
                    // Videos without their own size fall back to the canvas ratio.
                    val aspectRatio = if (intrinsicWidth != null && intrinsicHeight != null && intrinsicHeight > 0) {
                        intrinsicWidth.toFloat() / intrinsicHeight.toFloat()
                    } else if (type == MaterialType.VIDEO) {
                        // A video without its own size takes the canvas ratio, for example 1080 by
                        // 1920 gives 0.5625.
                        width.toFloat() / height.toFloat()
                    } else {
                        null
                    }
                    // The key and URL are passed separately rather than as a ProjectMaterial, so
                    // both may be null here.
                    viewModel.addMaterialToSegment(
                        sid,
                        targetSid,
                        type,
                        width.toFloat(),
                        height.toFloat(),
                        key,
                        url,
                        aspectRatio
                    )
                }

    }
}
