/*
 * Fetches live portrait info, publishes it to mutableLivePortrait and passes it to successCall. An
 * error response goes to errorBlock, and a null result triggers neither callback.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.assets.api.AssetsRepository
import co.quanotro.hifly.ui.assets.bean.LivePortraitInfo

internal suspend fun AssetsViewModel.loadLivePortraitCoroutine(
    errorBlock: () -> Unit,
    successCall: (LivePortraitInfo) -> Unit
) {
    val response = AssetsRepository.loadLivePortrait()
    handleResponse(
        response,
        { _ ->
            errorBlock.invoke(); false
        },
        { r ->
            val resp = r.result as LivePortraitInfo?
            if (resp != null) {
                // Set before the callback runs, so code in successCall reading mutableLivePortrait
                // gets the new value.
                mutableLivePortrait.value = resp
                successCall.invoke(resp)
            } else Unit
        }
    )
}
