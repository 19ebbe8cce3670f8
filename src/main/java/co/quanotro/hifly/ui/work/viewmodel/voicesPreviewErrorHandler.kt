/*
 * Error path for the voice-preview request: clears the view model's loading flag, then runs the
 * caller's error callback.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.bean.VoicesPreview

internal suspend fun voicesPreviewErrorHandler(
    model: WorkInfoViewModel,
    errorBlock: () -> Unit,
    response: BaseResponse<VoicesPreview>
): Boolean {
    BaseViewModel.setLoading(model, false)
    errorBlock.invoke()
    // Always reports false to handleResponse.
    return false
}
