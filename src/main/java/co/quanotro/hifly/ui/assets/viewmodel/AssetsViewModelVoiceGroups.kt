/*
 * Fetches voice groups through AssetsRepository in a launched task; a non-null result is stored in
 * mutableVoiceGroups before successCall gets it, while a failed response or a thrown error runs
 * errorBlock.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.base.launchTask
import co.quanotro.hifly.ui.assets.api.AssetsRepository
import co.quanotro.hifly.ui.assets.bean.VoiceGroups

internal fun AssetsViewModel.voiceGroups(page: Int = 0,
                                         size: Int = 0,
                                         errorBlock: () -> Unit = {},
                                         successCall: (VoiceGroups) -> Unit = {}) {
    launchTask({
        val response = AssetsRepository.voiceGroups(size, page, true)
        handleResponse(response, { errorBlock();false }, {
            // A null result changes nothing and calls neither callback.
            it.result?.let { groups ->
                mutableVoiceGroups.value = groups
                successCall(groups)
            }
        })
    }, { errorBlock() })
}
