/*
 * Requests upload details for a file extension and media type, and turns the loading flag off on
 * either outcome. On success it stores the returned UpLoad in the app-wide view model before
 * calling successCall. Error responses call errorBlock and return false, and a null result calls
 * nothing.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.App
import co.quanotro.hifly.ui.bean.UpLoad
import co.quanotro.hifly.ui.bean.UpLoadParams
import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.api.CommonRepository

internal suspend fun AssetsViewModel.uploadMediaCoroutine(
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
            BaseViewModel.setLoading(this@uploadMediaCoroutine, false); errorBlock.invoke(); false
        },
        { r ->
            BaseViewModel.setLoading(this@uploadMediaCoroutine, false)
            val resp = r.result as UpLoad?
            if (resp != null) {
                // Written to App.appViewModel rather than to this view model.
                App.appViewModel.mutableUpload.value = resp
                successCall.invoke(resp)
            } else Unit
        }
    )
}
