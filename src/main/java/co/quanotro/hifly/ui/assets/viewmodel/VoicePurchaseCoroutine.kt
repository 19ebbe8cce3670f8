/*
 * Buys a voice for one trial id. It sends a VoicePurchaseRequest through AssetsRepository and
 * hands the response to the view model's handleResponse. On error, ResetLoadingErrorContinuation
 * wraps errorBlock. On success, VoicePurchaseSuccessLambda clears loading and passes the result to
 * successCall.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.assets.api.AssetsRepository
import co.quanotro.hifly.ui.assets.bean.VoicePurchaseRequest
import co.quanotro.hifly.ui.assets.bean.VoicePurchaseResponse

internal class VoicePurchaseCoroutine(
    private val trialId: Int,
    private val viewModel: AssetsViewModel,
    private val errorBlock: () -> Unit,
    private val successCall: (VoicePurchaseResponse) -> Unit
) {
    /**
     * Constructing this object does no work. The request is sent only when invoke runs, and
     * because invoke suspends, it must be called from a coroutine.
     */
    suspend operator fun invoke() {
        val response = AssetsRepository.purchaseVoice(VoicePurchaseRequest(trialId))
        viewModel.handleResponse(
            response = response,
            errorBlock = ResetLoadingErrorContinuation(viewModel, errorBlock),
            successBlock = VoicePurchaseSuccessLambda(viewModel, successCall)
        )
    }
}
