/*
 * Fetches the user's credits from CreditsRepository and passes the response to
 * viewModel.handleResponse, pairing a CreditsErrorHandler built on errorBlock with a
 * CreditsSuccessHandler built on the view model and successCall.
 */
package co.quanotro.hifly.ui.user.viewmodel

import kotlinx.coroutines.CoroutineScope
import co.quanotro.hifly.ui.user.api.CreditsRepository
import co.quanotro.hifly.base.handleResponse

internal class CreditsLoader(
    private val viewModel: UserViewModel,
    private val errorBlock: () -> Unit,
    private val successCall: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val response = CreditsRepository.getMyCredits()
        viewModel.handleResponse(
            response,
            CreditsErrorHandler(errorBlock),
            CreditsSuccessHandler(viewModel, successCall)
        )
    }
}
