/*
 * Fetches the projects for one visibility scope and passes the response to handleResponse. On
 * error it runs errorBlock and yields false, as ErrorHandlerLambda does. On success it replaces
 * the view model's project list, end flag and page counter.
 */
package co.quanotro.hifly.ui.home.viewmodel

import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.agent.api.ProjectRepository

/**
 * 按 visibilityScope 拉取项目列表，并交给 handleResponse 处理结果
 */
internal class LaunchRequestCoroutine(
    private val visibilityScope: Int,
    private val viewModel: HomeViewModel,
    private val errorBlock: () -> Unit
) {
    suspend fun invoke() {
        val response = ProjectRepository.getProjects(visibilityScope)
        viewModel.handleResponse(
            response,
            {
                errorBlock()
                false
            },
            {
                // A null result returns early, so the previous list, isEnd and page all stay as
                // they were.
                val result = it.result ?: return@handleResponse
                // Clearing before addAll replaces the list instead of appending to it. A null list
                // becomes an empty one.
                viewModel.originProjects.clear()
                viewModel.originProjects.addAll(result.list.orEmpty())
                viewModel.isEnd.value = result.isEnd
                // Page goes back to 1 because the list now holds only this fresh fetch.
                viewModel.page = 1
            }
        )
    }
}
