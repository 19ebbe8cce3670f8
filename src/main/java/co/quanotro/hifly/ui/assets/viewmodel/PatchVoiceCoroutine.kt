/*
 * Renames a digital human by sending the title in a DigitalHumanPatchRequest to
 * AssetsRepository.patchDigitalHuman, then clears the loading flag before calling errorBlock or
 * successCall.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.ui.assets.bean.DigitalHumanPatchRequest
import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.assets.api.AssetsRepository

internal suspend fun AssetsViewModel.patchVoiceCoroutine(
    id: Long,
    title: String,
    errorBlock: () -> Unit,
    successCall: () -> Unit
) {
    val param = DigitalHumanPatchRequest(title)
    handleResponse(AssetsRepository.patchDigitalHuman(id, param),
        {
            BaseViewModel.setLoading(this@patchVoiceCoroutine, false)
            errorBlock.invoke()
            false
        },{
            BaseViewModel.setLoading(this@patchVoiceCoroutine, false)
            successCall.invoke()
        })
}
