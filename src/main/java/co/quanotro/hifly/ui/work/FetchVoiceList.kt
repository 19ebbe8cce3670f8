package co.quanotro.hifly.ui.work

import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.base.launchTask
import co.quanotro.hifly.ui.api.CommonRepository
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel

/**
 * Loads the user's voices for a creation tool (`GET api/app/v1/tts_voices`) and selects the first
 * one when none is selected yet.
 */
fun AssetsViewModel.fetchVoiceList() {
    launchTask({
        handleResponse(CommonRepository.ttsVoices(100, 1), { false }) {
            val voices = it.result ?: return@handleResponse
            setVoices(voices)
            if (selectedVoice.value == null) voices.list.firstOrNull()?.let(::setSelectedVoice)
        }
    })
}
