/*
 * Deletes the voice with the given id through AssetsRepository.ttsVoicesDel. Either outcome clears
 * the loading flag before the matching callback runs, except a success with a null result, which
 * returns without doing either.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.assets.api.AssetsRepository

internal suspend fun AssetsViewModel.deleteVoiceCoroutine(
    id: Int,
    errorBlock: () -> Unit,
    successCall: () -> Unit
) {
    handleResponse(AssetsRepository.ttsVoicesDel(id),
        {
            BaseViewModel.setLoading(this@deleteVoiceCoroutine, false)
            errorBlock.invoke()
            false
        },successAction@{ data->
            if (data.result == null){
                return@successAction
            }
            BaseViewModel.setLoading(this@deleteVoiceCoroutine, false)
            successCall.invoke()
        })
}
