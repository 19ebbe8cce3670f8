/*
 * Sets a segment's background layer to the given image or video material. The layer is sized from
 * the old background's height and an aspect ratio. The old layer's z order, position and media
 * style are kept where present. It also selects the background in the editor if nothing is
 * selected.
 */
package co.quanotro.hifly.ui.agent.viewmodel

import co.quanotro.hifly.ui.agent.bean.MaterialType
import co.quanotro.hifly.ui.agent.bean.ProjectImage
import co.quanotro.hifly.ui.agent.bean.ProjectImageStyle
import co.quanotro.hifly.ui.agent.bean.ProjectLayer
import co.quanotro.hifly.ui.agent.bean.ProjectMaterial
import co.quanotro.hifly.ui.agent.bean.ProjectSegment
import co.quanotro.hifly.ui.agent.bean.ProjectVideo
import co.quanotro.hifly.ui.agent.bean.ProjectVideoStyle
import kotlin.math.roundToInt

class BackgroundLayerBuilder(
    private val canvasHeight: Float,
    private val aspectRatio: Float?,
    private val canvasWidth: Float,
    private val materialType: MaterialType,
    private val material: ProjectMaterial,
    private val editor: SceneListViewModel,
) : (ProjectSegment) -> ProjectSegment {
    override fun invoke(segment: ProjectSegment): ProjectSegment {
        val current = segment.bg
        // A missing or non-positive stored height falls back to the canvas height, rounded.
        val height = current?.height?.takeIf { it > 0 } ?: canvasHeight.roundToInt()
        // Without an explicit ratio, the canvas ratio is used, or 1 if the canvas height is zero.
        // Example: a 1080x1920 canvas gives 0.5625, so height 1920 yields width 1080.
        val ratio = aspectRatio ?: if (canvasHeight > 0f) canvasWidth / canvasHeight else 1.0f
        val width = (height * ratio).roundToInt()
        val background = ProjectLayer(
            id = "bg",
            material_type = materialType.value,
            z_index = current?.z_index ?: -1000,
            pos_x = current?.pos_x ?: 0,
            pos_y = current?.pos_y ?: 0,
            width = width,
            height = height,
            image = material.takeIf { materialType == MaterialType.IMAGE }?.let {
                // Only one of image and video is filled, chosen by the material type; any other
                // type leaves both null.
                ProjectImage(material = it, style = current?.image?.style ?: ProjectImageStyle())
            },
            video = material.takeIf { materialType == MaterialType.VIDEO }?.let {
                // Loop and mute default to true when the previous background had no video style.
                ProjectVideo(
                    material = it,
                    style = ProjectVideoStyle(
                        loop = current?.video?.style?.loop ?: true,
                        mute = current?.video?.style?.mute ?: true,
                    ),
                )
            },
        )
        // compareAndSet only takes effect while no layer key is selected, so an existing selection
        // is kept.
        editor.selectedLayerKeyFlow.compareAndSet(null, "bg")
        return segment.copy(bg = background)
    }
}
