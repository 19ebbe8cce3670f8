/*
 * Success path for the upload-URL request: clears loading, stores the returned upload on the view
 * model, and hands its upload_url to the caller.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.bean.UpLoad

internal suspend fun uploadUrlSuccessHandler(
    model: WorkInfoViewModel,
    successCall: (String) -> Unit,
    response: BaseResponse<UpLoad>
) {
    BaseViewModel.setLoading(model, false)
    // A null result skips both the store and the callback.
    response.result?.let { data ->
        model.setUpLoad(data)
        successCall.invoke(data.upload_url)
    }
}
