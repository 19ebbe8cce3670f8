/*
 * Fetches the permanent credits packages from CreditsRepository and passes the response to
 * viewModel.handleResponse with an error handler on errorBlock and a success handler; unlike the
 * other loaders, successCall here receives the processed PermanentCreditsPackages.
 */
package co.quanotro.hifly.ui.user.viewmodel

import co.quanotro.hifly.ui.user.bean.PermanentCreditsPackages
import kotlinx.coroutines.CoroutineScope
import co.quanotro.hifly.ui.user.api.CreditsRepository
import co.quanotro.hifly.base.handleResponse

internal class PermanentPackagesLoader(
    private val viewModel: UserViewModel,
    private val errorBlock: () -> Unit,
    private val successCall: (PermanentCreditsPackages) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val response = CreditsRepository.getPermanentCreditsPackages()
        viewModel.handleResponse(
            response,
            PermanentPackagesErrorHandler(errorBlock),
            PermanentPackagesSuccessHandler(viewModel, successCall)
        )
    }
}
