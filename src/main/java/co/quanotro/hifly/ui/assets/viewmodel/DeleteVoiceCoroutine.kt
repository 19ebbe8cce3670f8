package co.quanotro.hifly.ui.assets.viewmodel

import repository.AssetsRepository

internal suspend fun AssetsViewModel.deleteVoiceCoroutine(
    id: Int,
    errorBlock: () -> Unit,
    successCall: () -> Unit
) {
    AssetsRepository.deleteVoice(id)
        .handleResponse(failAction = {
            loading(false)
            errorBlock.invoke()
            false
        },successAction@{ data->
            if (data.result == null){
                // A null result leaves loading on and calls neither callback.
                return@successAction
            }
            loading(false)
            successCall.invoke()
        })
}
