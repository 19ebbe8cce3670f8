/*
 * Sends the update request through handleResponse. The error lambda runs errorBlock and returns
 * false, and the other runs successCall, which receives no result.
 */
package co.quanotro.hifly.ui.agent.viewmodel

import co.quanotro.hifly.ui.agent.bean.ProjectUpdateRequest
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.agent.api.ProjectRepository

internal suspend fun SceneListViewModel.updateProject(
    projectId: String, request: ProjectUpdateRequest, errorBlock: () -> Unit, successCall: () -> Unit
) {
    handleResponse(ProjectRepository.updateProject(projectId, request), { errorBlock(); false }, { successCall() })
}
