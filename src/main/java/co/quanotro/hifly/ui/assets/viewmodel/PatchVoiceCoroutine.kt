package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.ui.assets.bean.DigitalHumanPatchRequest
import repository.AssetsRepository

internal suspend fun AssetsViewModel.patchVoiceCoroutine(
    id: Long,
    title: String,
    errorBlock: () -> Unit,
    successCall: () -> Unit
) {
    val param = DigitalHumanPatchRequest(title)
    // Success does not check data.result; any successful response stops loading and calls
    // successCall.
    AssetsRepository.patchDigitalHuman(id, param)
        .handleResponse(failAction = {
            loading(false)
            errorBlock.invoke()
            false
        },successAction@{ data->
            loading(false)
            successCall.invoke()
        })
}
