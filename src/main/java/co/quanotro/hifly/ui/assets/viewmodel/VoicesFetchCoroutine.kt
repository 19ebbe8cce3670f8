package co.quanotro.hifly.ui.assets.viewmodel

import repository.AssetsRepository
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
        // page and size go to the repository as given, with no range check here.
        val response = AssetsRepository.fetchVoices(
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
