/*
 * On a delete response whose result is non-null, clears loading and then runs successCall; a null
 * result triggers neither.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.BaseResponse

internal suspend fun AssetsViewModel.ttsVoicesGroupsDelSuccess(
    successCall: () -> Unit,
    response: BaseResponse<Unit>
) {
    response.result?.let {
        BaseViewModel.setLoading(this, false)
        successCall()
    }
}
