/*
 * Suspend block that creates a permanent credits order for one package and client type through
 * CreditsRepository, then passes the reply to the view model's handleResponse with a
 * PaymentErrorHandler and a CreditsOrderSuccessHandler.
 */
package co.quanotro.hifly.ui.user.viewmodel

import co.quanotro.hifly.ui.user.bean.PermanentCreditsOrder
import co.quanotro.hifly.ui.user.bean.PermanentCreditsOrderResult
import kotlinx.coroutines.CoroutineScope
import co.quanotro.hifly.ui.user.api.CreditsRepository
import co.quanotro.hifly.base.handleResponse

class CreditsOrderCoroutine(
    private val packageId: Long,
    private val clientType: Int,
    private val viewModel: UserViewModel,
    private val errorBlock: () -> Unit,
    private val successCall: (PermanentCreditsOrderResult?) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = CreditsRepository.createCreditsOrder(
            PermanentCreditsOrder(packageId, clientType)
        )
        // Both handlers are built fresh on each run, so the callbacks they hold apply to this
        // order only.
        viewModel.handleResponse(
            response,
            PaymentErrorHandler(errorBlock),
            CreditsOrderSuccessHandler(viewModel, successCall)
        )
    }
}
