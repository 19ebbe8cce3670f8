/*
 * Runs as a suspend action that creates a membership order: it sends the client type and package
 * id to CreditsRepository, then gives the response to the view model's handleResponse with an
 * error handler built from errorBlock and a success handler built from the view model and
 * successCall.
 */
package co.quanotro.hifly.ui.user.viewmodel

import co.quanotro.hifly.ui.user.bean.MembershipOrders
import kotlinx.coroutines.CoroutineScope
import co.quanotro.hifly.ui.user.api.CreditsRepository
import co.quanotro.hifly.base.handleResponse

class CreateMembershipOrder(
    private val clientType: Int,
    private val packageId: Int,
    private val viewModel: UserViewModel,
    private val errorBlock: () -> Unit,
    private val successCall: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val response = CreditsRepository.createMembershipOrder(
            MembershipOrders(clientType, packageId)
        )
        viewModel.handleResponse(
            response,
            OrderErrorHandler(errorBlock),
            OrderSuccessHandler(viewModel, successCall)
        )
    }
}
