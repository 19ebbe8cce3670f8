/*
 * Fetches a page of digital-human groups from AssetsRepository and passes the response to
 * handleResponse, along with an error step and a success step that stores the groups.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.ui.assets.bean.DigitalHumanGroups
import kotlinx.coroutines.CoroutineScope
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.assets.api.AssetsRepository

class LoadDigitalHumanGroupsContinuation(
    private val size: Int,
    private val page: Int,
    private val noEmptyGroups: Boolean,
    private val viewModel: AssetsViewModel,
    private val errorBlock: () -> Unit,
    private val successCall: (DigitalHumanGroups) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = AssetsRepository.getDigitalHumanGroups(size, page, noEmptyGroups)
        // The error step is the same DigitalHumanListErrorContinuation the list loader uses, so an
        // error here only runs errorBlock and returns false.
        viewModel.handleResponse(
            response,
            DigitalHumanListErrorContinuation(errorBlock),
            DigitalHumanGroupsSuccessContinuation(viewModel, successCall)
        )
    }
}
