/*
 * Returns a coroutine block that fetches home content from ProjectRepository and passes the
 * response to handleResponse, with HomeErrorFallback wrapping errorBlock and HomeContentHandler
 * updating pageState.
 */
package co.quanotro.hifly.ui.home.viewmodel

import co.quanotro.hifly.ui.home.bean.HomeContent
import kotlinx.coroutines.CoroutineScope
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.agent.api.ProjectRepository

fun LoadHomeContent (
    viewModel: HomeViewModel,
    errorBlock: () -> Unit,
    successCall: (HomeContent) -> Unit,
): suspend CoroutineScope.() -> Unit = {
    val response = ProjectRepository.getHomeContent()

    viewModel.handleResponse(
        response,
        HomeErrorFallback(errorBlock),
        HomeContentHandler(viewModel, successCall),
    )

}
