/*
 * Reads alpha_image_url from a remove-background response. When it is non-blank, it stores the url
 * as the segment avatar's digital_human_alpha inside the scene and then refreshes the preview.
 */
package co.quanotro.hifly.ui.agent.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.agent.bean.ProjectScene
import co.quanotro.hifly.ui.agent.bean.RemoveBackgroundResponse
import co.quanotro.hifly.ui.agent.bean.ProjectMaterial

internal fun SceneListViewModel.removeBackgroundHandler(
    scene: ProjectScene, segmentId: String?, response: BaseResponse<*>
) {
    (response.result as RemoveBackgroundResponse?)?.alpha_image_url?.let {
        // A null result, a null url or a blank url makes the whole call do nothing.
        if (!it.isBlank()) {
            // The cut-out image is the avatar's alpha material.
            updateScene(scene.id ?: return) { current ->
                updateSegment(current, segmentId) { seg ->
                    seg.copy(avatar = seg.avatar?.copy(digital_human_alpha = ProjectMaterial(url = it)))
                }
            }
            // Reached only when scene.id is non-null, because the return inside the inline let
            // exits the whole function.
            refreshPreview()
        }

    }
}
