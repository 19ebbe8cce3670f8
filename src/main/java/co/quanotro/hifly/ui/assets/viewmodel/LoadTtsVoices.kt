/*
 * Fetches one page of TTS voices for an id; on success the voices are stored through setVoices
 * before successCall receives them.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.assets.api.AssetsRepository
import co.quanotro.hifly.ui.assets.bean.Voices

suspend fun AssetsViewModel.loadTtsVoices(
    id: Int,
    page: Int,
    size: Int,
    errorBlock: () -> Unit,
    successCall: (Voices) -> Unit
) {
    handleResponse(AssetsRepository.ttsVoices(id, page, size), {
        BaseViewModel.setLoading(this@loadTtsVoices, false)
        errorBlock()
        false
    }) {
        BaseViewModel.setLoading(this@loadTtsVoices, false)
        // Loading is already cleared, so a null result skips only storing and the callback.
        val result = it.result ?: return@handleResponse
        setVoices(result)
        successCall(result)
    }
}
