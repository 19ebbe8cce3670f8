/*
 * Fetches one page of public voice groups and passes the response to handleResponse; on failure or
 * a non-null result, loading is cleared before the matching callback runs.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.assets.api.AssetsRepository
import co.quanotro.hifly.ui.assets.bean.VoiceGroups

suspend fun AssetsViewModel.loadPublicVoices(
    page: Int,
    size: Int,
    noEmptyGroups: Boolean,
    errorBlock: () -> Unit,
    successCall: (VoiceGroups) -> Unit
) {
    handleResponse(AssetsRepository.publicVoices(page, size, noEmptyGroups), {
        BaseViewModel.setLoading(this@loadPublicVoices, false)
        errorBlock()
        false
    }) {
        // A null result returns here, before loading is cleared, so neither callback runs.
        val voiceGroups = it.result ?: return@handleResponse
        BaseViewModel.setLoading(this@loadPublicVoices, false)
        successCall(voiceGroups)
    }
}
