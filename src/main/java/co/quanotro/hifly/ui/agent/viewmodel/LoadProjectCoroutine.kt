/*
 * Fetches a project detail by projectId and passes the response to handleResponse. errorBlock is
 * given to ErrorBlockLambda and also to ProjectDetailLambda, which runs it when the result is
 * null.
 */
package co.quanotro.hifly.ui.agent.viewmodel

import kotlinx.coroutines.CoroutineScope
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.agent.api.ProjectRepository

/** Execute block for the coroutine that loads a project detail. */
class LoadProjectCoroutine(
    val errorBlock: () -> Unit, val successCall: () -> Unit,
    val viewModel: SceneListViewModel, val projectId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val resp = ProjectRepository.getProjectDetail(projectId)
        viewModel.handleResponse(resp, ErrorBlockLambda(errorBlock), ProjectDetailLambda(successCall, errorBlock, viewModel, projectId))
    }
}
