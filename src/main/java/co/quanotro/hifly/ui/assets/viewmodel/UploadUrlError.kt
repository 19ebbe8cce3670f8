/*
 * Handles a failed upload-URL request: clears the loading flag, runs the caller's errorBlock and
 * returns false.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.bean.UpLoad

internal suspend fun AssetsViewModel.uploadUrlError(
    errorBlock: () -> Unit,
    response: BaseResponse<UpLoad>
): Boolean {
    BaseViewModel.setLoading(this, false)
    errorBlock()
    return false
}
