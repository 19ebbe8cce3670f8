/*
 * Sends a voice-clone request built from one uploaded audio key and the chosen group, clears
 * loading, then reports the outcome through the callbacks.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.assets.api.AssetsRepository
import co.quanotro.hifly.ui.assets.bean.VoiceClone
import co.quanotro.hifly.ui.assets.bean.WithGroup

/**
 * Clones a voice from one uploaded audio key.
 */
suspend fun AssetsViewModel.loadTtsVoicesClone(
    voiceOssKey: String,
    languagesCode: List<String>,
    level: Int,
    ttsModel: Int,
    voiceName: String,
    groupId: String,
    groupName: String,
    errorBlock: () -> Unit,
    successCall: () -> Unit
) {
    // Example: groupId "12" gives group_id 12 and no title, while groupId "" gives a null group_id
    // and groupName as the title; a non-numeric, non-empty groupId makes toInt throw.
    handleResponse(
        AssetsRepository.ttsVoicesClone(
            VoiceClone(
                audio_oss_key = listOf(voiceOssKey),
                language_codes = languagesCode,
                level = level,
                tts_model = ttsModel,
                voice_name = voiceName,
                // An existing group is referenced by id, otherwise a new group is created by name
                with_group = WithGroup(
                    group_id = if (groupId.isNotEmpty()) groupId.toInt() else null,
                    new_group_title = if (groupId.isEmpty()) groupName else null
                )
            )
        ), {
            BaseViewModel.setLoading(this@loadTtsVoicesClone, false)
            errorBlock()
            false
        }) {
            // A null result returns before loading is cleared, and successCall receives no data.
            if (it.result == null) return@handleResponse
            BaseViewModel.setLoading(this@loadTtsVoicesClone, false)
            successCall()
        }
}
