/*
 * Fetches one page of the digital humans in group groupId from AssetsRepository and passes the
 * response to handleResponse, together with an error step that runs errorBlock and a success step
 * that stores the list and calls successCall.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.ui.assets.bean.DigitalHumanListResponse
import kotlinx.coroutines.CoroutineScope
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.assets.api.AssetsRepository

class LoadDigitalHumanListContinuation(
    private val groupId: Long,
    private val size: Int,
    private val page: Int,
    private val viewModel: AssetsViewModel,
    private val errorBlock: () -> Unit,
    private val successCall: (DigitalHumanListResponse) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The fetch suspends invoke; nothing is stored until the response arrives.
        val response = AssetsRepository.getDigitalHumanList(groupId, size, page)
        viewModel.handleResponse(
            response,
            DigitalHumanListErrorContinuation(errorBlock),
            DigitalHumanListSuccessContinuation(viewModel, successCall)
        )
    }
}
