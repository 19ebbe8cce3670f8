/*
 * Handles a failed voice-group delete: clears the view model's loading flag, runs the caller's
 * errorBlock, then returns false.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.BaseResponse

internal suspend fun AssetsViewModel.ttsVoicesGroupsDelError(
    errorBlock: () -> Unit,
    response: BaseResponse<Unit>
): Boolean {
    BaseViewModel.setLoading(this, false)
    errorBlock()
    return false
}
