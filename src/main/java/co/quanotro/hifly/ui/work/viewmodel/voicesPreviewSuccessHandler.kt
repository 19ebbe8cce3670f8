/*
 * Success path for the voice preview: clears loading, then passes the preview's url to the caller.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.bean.VoicesPreview

internal suspend fun voicesPreviewSuccessHandler(
    model: WorkInfoViewModel,
    successCall: (String) -> Unit,
    response: BaseResponse<VoicesPreview>
) {
    BaseViewModel.setLoading(model, false)
    // If the result or its url is null, successCall never runs, though loading is already cleared.
    response.result?.let { data ->
        data.url?.let {
            successCall.invoke(it)
        }
    }
}
