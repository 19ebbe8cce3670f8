/*
 * Asks for background removal for avatarId through handleResponse. The error path only returns
 * false, and the other goes to removeBackgroundHandler with the scene and segmentId.
 */
package co.quanotro.hifly.ui.agent.viewmodel

import co.quanotro.hifly.ui.agent.bean.ProjectScene
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.agent.api.ProjectRepository
import co.quanotro.hifly.ui.agent.api.removeBackground

internal suspend fun SceneListViewModel.removeBackground(
    avatarId: Int, scene: ProjectScene, segmentId: String?
) {
    handleResponse(
        ProjectRepository.removeBackground(avatarId), { noOpResultHandler(it) }, {
            removeBackgroundHandler(
                scene, segmentId, it
            )
        })
}
