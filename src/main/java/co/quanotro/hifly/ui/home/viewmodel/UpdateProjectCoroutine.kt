/*
 * Sends a title change for one project, then hands the response to handleResponse wrapped in the
 * two adapter classes. As a result, errorBlock runs on failure and successCall runs on success.
 */
package co.quanotro.hifly.ui.home.viewmodel

import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.agent.bean.ProjectUpdateRequest
import co.quanotro.hifly.ui.agent.api.ProjectRepository

/**
 * 更新项目标题，并交给 handleResponse 处理结果
 */
internal class UpdateProjectCoroutine(
    private val projectId: String,
    private val title: String,
    private val viewModel: HomeViewModel,
    private val errorBlock: () -> Unit,
    private val successCall: () -> Unit
) {
    suspend fun invoke() {
        // Only the title goes into the request body; projectId picks the target project.
        val response = ProjectRepository.updateProject(projectId, ProjectUpdateRequest(title))
        viewModel.handleResponse(
            response,
            ErrorHandlerLambda(errorBlock),
            SuccessHandlerLambda(successCall)
        )
    }
}
