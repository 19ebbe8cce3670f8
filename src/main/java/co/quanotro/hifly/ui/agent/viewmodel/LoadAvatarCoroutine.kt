/*
 * Fetches a digital-human detail for avatarId and passes the response to handleResponse, with
 * NoOpResponseLambda and DigitalHumanLambda as its handlers.
 */
package co.quanotro.hifly.ui.agent.viewmodel

import kotlinx.coroutines.CoroutineScope
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.agent.api.ProjectRepository
import co.quanotro.hifly.ui.agent.api.getDigitalHumanDetail

/** Execute block for the coroutine that loads a digital-human detail. */
class LoadAvatarCoroutine(
    val avatarId: Int?, val viewModel: SceneListViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null avatarId throws NullPointerException here, before any request is made.
        val resp = ProjectRepository.getDigitalHumanDetail(avatarId!!)
        viewModel.handleResponse(resp, NoOpResponseLambda(), DigitalHumanLambda(viewModel))
    }
}
