package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.ui.assets.api.AssetsRepository
import co.quanotro.hifly.ui.assets.bean.Voices

suspend fun AssetsViewModel.loadTtsVoices(
    id: Int,
    page: Int,
    size: Int,
    errorBlock: () -> Unit,
    successCall: (Voices) -> Unit
) {
    handleRequest(AssetsRepository.ttsVoices(id, page, size), {
        emitUiState(false)
        errorBlock()
        false
    }) {
        val result = it.result ?: return@handleRequest
        emitUiState(false)
        // Stored before successCall so the callback already sees the new page in voices.
        voices = result
        successCall(result)
    }
}
