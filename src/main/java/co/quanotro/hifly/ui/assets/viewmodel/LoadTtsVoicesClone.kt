package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.ui.assets.api.AssetsRepository
import co.quanotro.hifly.ui.assets.bean.VoiceClone
import co.quanotro.hifly.ui.assets.bean.WithGroup

/**
 * Clones a voice from one uploaded audio key; level and ttsModel go out as categoryId and
 * cloneMode.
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
    // The body is built before the request, so a non-empty, non-numeric groupId makes toInt throw
    // NumberFormatException and nothing is sent.
    handleRequest(
        AssetsRepository.ttsVoicesClone(
            VoiceClone(
                audio = listOf(voiceOssKey),
                languagesCode = languagesCode,
                categoryId = level,
                cloneMode = ttsModel,
                name = voiceName,
                // An existing group is referenced by id, otherwise a new group is created by name
                group = WithGroup(
                    id = if (groupId.isNotEmpty()) groupId.toInt() else null,
                    name = if (groupId.isEmpty()) groupName else null
                )
            )
        ), {
            emitUiState(false)
            errorBlock()
            false
        }) {
            if (it.result == null) return@handleRequest
            emitUiState(false)
            successCall()
        }
}
