/*
 * Requests one page of membership items, with page and size passed straight to
 * CreditsRepository.getMembership, then lets viewModel.handleResponse route the response to a
 * MembershipErrorHandler or a MembershipCommodityBuilder built on the given callbacks.
 */
package co.quanotro.hifly.ui.user.viewmodel

import kotlinx.coroutines.CoroutineScope
import co.quanotro.hifly.ui.user.api.CreditsRepository
import co.quanotro.hifly.base.handleResponse

internal class MembershipLoader(
    private val viewModel: UserViewModel,
    private val page: Int,
    private val size: Int,
    private val errorBlock: () -> Unit,
    private val successCall: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val response = CreditsRepository.getMembership(page, size)
        viewModel.handleResponse(
            response,
            MembershipErrorHandler(errorBlock),
            MembershipCommodityBuilder(viewModel, successCall)
        )
    }
}
