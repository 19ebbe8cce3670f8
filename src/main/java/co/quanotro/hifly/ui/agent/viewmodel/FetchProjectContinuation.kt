/*
 * Fetches a project by id and hands the response to handleResponse, sending the error path to
 * errorBlock and the result to successCall.
 */
package co.quanotro.hifly.ui.agent.viewmodel

import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.agent.api.ProjectRepository
import co.quanotro.hifly.ui.agent.api.getProject

internal suspend fun SceneListViewModel.fetchProject(
    projectId: String, errorBlock: () -> Unit, successCall: (result: Any?) -> Unit
) {
    val response = ProjectRepository.getProject(projectId)
    handleResponse(response, { invokeErrorBlockHandler(errorBlock, it) }, {
        invokeSuccessCallHandler(successCall, it)
    })
}
