package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.ui.assets.api.AssetsRepository
import co.quanotro.hifly.ui.assets.bean.VoiceGroups

internal fun AssetsViewModel.voiceGroups(page: Int,
                                         size: Int,
                                         errorBlock: () -> Unit = {},
                                         successCall: (VoiceGroups) -> Unit = {}) {
    launch {
        val response = AssetsRepository.voiceGroups(page, size, true)
        handleRequest(response, { errorBlock();false }, {
            // A null result calls neither successCall nor errorBlock, and the previous voiceGroups
            // stays.
            it.result?.let { groups ->
                this@voiceGroups.voiceGroups = groups
                successCall(groups)
            }
        })
    }
}
