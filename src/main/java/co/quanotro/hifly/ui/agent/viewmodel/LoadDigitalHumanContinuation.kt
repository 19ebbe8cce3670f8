/*
 * Requests a digital human for avatarId through handleResponse. The error path goes to
 * noOpResponseHandler, which only returns false, and the other goes to digitalHumanDetailHandler
 * with the scene, segment and human.
 */
package co.quanotro.hifly.ui.agent.viewmodel

import co.quanotro.hifly.ui.agent.bean.DigitalHuman
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.agent.api.ProjectRepository
import co.quanotro.hifly.ui.agent.api.getDigitalHuman

internal suspend fun SceneListViewModel.loadDigitalHuman(
    avatarId: Int, sceneId: String?, segmentId: String?, human: DigitalHuman
) {
    handleResponse(
        ProjectRepository.getDigitalHuman(avatarId), { noOpResponseHandler(it) }, {
            digitalHumanDetailHandler(
                it, avatarId, sceneId, segmentId, human
            )
        })
}
