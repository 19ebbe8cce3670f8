/*
 * Holds work screen state as StateFlows and loads a digital human's detail by avatar id.
 * loadDetail records the requested id, sets the loading flag and launches a repository call whose
 * success fills the detail and TTS voice flows, clears loading and runs successCall; failures go
 * to ResetFlowContinuation.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.base.launchTask
import co.quanotro.hifly.ui.agent.api.ProjectRepository
import co.quanotro.hifly.ui.agent.api.getDigitalHumanDetail
import co.quanotro.hifly.ui.agent.bean.DigitalHumanDetail
import co.quanotro.hifly.ui.agent.bean.DigitalHumanDetailResponse
import co.quanotro.hifly.ui.agent.bean.DigitalHumanTtsVoice
import co.quanotro.hifly.ui.home.bean.GuideDigitalHuman
import co.quanotro.hifly.ui.home.bean.GuideInfo
import kotlinx.coroutines.flow.MutableStateFlow

class WorkViewModel : BaseViewModel() {
    private val _workState = MutableStateFlow<GuideInfo?>(null)
    val workState = _workState

    private val _voicesState = MutableStateFlow<List<GuideDigitalHuman>>(emptyList())
    val voices = _voicesState
    /**
     * voices and voicesState are the same flow object under two names.
     */
    val voicesState = _voicesState

    private val _avatarIdState = MutableStateFlow<Long?>(null)
    val avatarId = _avatarIdState

    val digitalHumanDetailState = MutableStateFlow<DigitalHumanDetail?>(null)

    private val _ttsVoiceState = MutableStateFlow<DigitalHumanTtsVoice?>(null)
    val ttsVoice = _ttsVoiceState

    private val _loadingState = MutableStateFlow<Boolean>(false)

    val isLoading = _loadingState

    fun loadDetail(avatarId: Long, errorBlock: () -> Unit, successCall: () -> Unit = {}) {

        // Skip the request when the detail of this avatar is already loaded
        val avatarCatch = _avatarIdState.value
        val digitalHumanDetailCatch = digitalHumanDetailState.value
        if (avatarCatch != null && digitalHumanDetailCatch != null) {
            // Both checks must match: avatar 42 cached with a detail whose id is 42 returns at
            // once, while a detail id of 7 or null forces a reload.
            if (avatarCatch == avatarId && digitalHumanDetailCatch.id?.toLong() == avatarId) {
                return
            }
        }

        // The id is stored before the request, so after a failed load the cached id can match
        // while the detail does not, and the next call still reloads.
        _avatarIdState.value = avatarId
        _loadingState.value = true
        launchTask({
            val resp = ProjectRepository.getDigitalHumanDetail(avatarId.toInt())
            handleResponse(
                resp,
                { ResetFlowContinuation(this@WorkViewModel, errorBlock)(this, it) },
                { res ->
                    _loadingState.value = false
                    // A null result sets both the detail and the voice to null.
                    digitalHumanDetailState.value =
                        (res.result as DigitalHumanDetailResponse?)?.digital_human
                    _ttsVoiceState.value = (res.result as DigitalHumanDetailResponse?)?.tts_voice
                    successCall()
                })
        })
    }

    companion object
}
