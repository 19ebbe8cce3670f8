/*
 * Error path for the upload-URL request: clears the view model's loading flag, then runs the
 * caller's error callback.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.bean.UpLoad

internal suspend fun uploadUrlErrorHandler(
    model: WorkInfoViewModel,
    errorBlock: () -> Unit,
    response: BaseResponse<UpLoad>
): Boolean {
    BaseViewModel.setLoading(model, false)
    errorBlock.invoke()
    // Always reports false to handleResponse.
    return false
}
