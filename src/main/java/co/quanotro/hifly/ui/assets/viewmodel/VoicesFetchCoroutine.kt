/*
 * Fetches one page of TTS voices for an id. It passes id, page and size straight to
 * AssetsRepository.ttsVoices and lets handleResponse pick the callback. Either path clears
 * loading.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.assets.api.AssetsRepository
import co.quanotro.hifly.ui.assets.bean.Voices

internal class VoicesFetchCoroutine(
    private val id: Int,
    private val page: Int,
    private val size: Int,
    private val viewModel: AssetsViewModel,
    private val errorBlock: () -> Unit,
    private val successCall: (Voices) -> Unit
) {
    suspend operator fun invoke() {
        val response = AssetsRepository.ttsVoices(
            id = id,
            page = page,
            size = size
        )

        viewModel.handleResponse(
            response = response,
            errorBlock = PurchaseErrorLambda(viewModel, errorBlock),
            successBlock = VoicesSuccessLambda(viewModel, successCall)
        )
    }
}
