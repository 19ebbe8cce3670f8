/*
 * Clears loading whatever the result is; only for a non-null result does it publish the value to
 * the app-wide mutableUpload holder before passing it to successCall.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.App
import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.bean.UpLoad

internal suspend fun AssetsViewModel.uploadUrlSuccess(
    successCall: (UpLoad) -> Unit,
    response: BaseResponse<UpLoad>
) {
    BaseViewModel.setLoading(this, false)
    response.result?.let {
        App.appViewModel.mutableUpload.value = it
        successCall(it)
    }
}
