/*
 * Returns a coroutine block that fetches the detail for projectId and hands it to handleResponse;
 * HomeSuccessHandler ignores the response, so successCall receives no project data.
 */
package co.quanotro.hifly.ui.home.viewmodel

import kotlinx.coroutines.CoroutineScope
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.agent.api.ProjectRepository

fun LoadProjectDetail(
    projectId: String,
    viewModel: HomeViewModel,
    errorBlock: () -> Unit,
    successCall: () -> Unit,
): suspend CoroutineScope.() -> Unit = {
    val response = ProjectRepository.getProjectDetail(projectId)

    viewModel.handleResponse(
        response,
        HomeErrorHandler(errorBlock),
        HomeSuccessHandler(successCall),
    )

}
