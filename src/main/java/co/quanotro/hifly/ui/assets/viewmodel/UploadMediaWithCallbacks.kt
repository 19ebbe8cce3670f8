/*
 * Builds UpLoadParams, requests upload details and turns the loading flag off before either
 * callback. It then writes a non-null UpLoad to App.appViewModel.mutableUpload before calling
 * successCall, the same steps as uploadMediaCoroutine.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.App
import co.quanotro.hifly.ui.bean.UpLoad
import co.quanotro.hifly.ui.bean.UpLoadParams
import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.api.CommonRepository

internal suspend fun AssetsViewModel.uploadMediaWithCallbacks(
    extension: String,
    mediaType: Int,
    errorBlock: () -> Unit,
    successCall: (UpLoad) -> Unit
) {
    val params = UpLoadParams(extension, mediaType)
    val response = CommonRepository.uploadUrl(params)
    handleResponse(
        response,
        { _ ->
            BaseViewModel.setLoading(this@uploadMediaWithCallbacks, false); errorBlock.invoke(); false
        },
        { r ->
            BaseViewModel.setLoading(this@uploadMediaWithCallbacks, false)
            // A result of another type throws ClassCastException, and null skips both the store
            // and successCall.
            val resp = r.result as UpLoad?
            if (resp != null) {
                App.appViewModel.mutableUpload.value = resp
                successCall.invoke(resp)
            } else Unit
        }
    )
}
