package co.quanotro.hifly.ui.agent.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.agent.bean.ProjectScene
import co.quanotro.hifly.ui.agent.bean.RemoveBackgroundResponse
import app.textsearch.StringUtils2

internal fun SceneListViewModel.removeBackgroundHandler(
    scene: ProjectScene, segmentId: String?, response: BaseResponse
) {
    (response.result as RemoveBackgroundResponse?)?.alpha_image_url?.let {
        // A null or blank URL changes nothing. The preview refreshes only after the segment has
        // been updated.
        if (!StringUtils2.isBlank(it)) {
            updateSegment(scene, segmentId) { seg ->
                seg.copy(alpha_image_url = it)
            }
            refreshPreview()
        }

    }
}
