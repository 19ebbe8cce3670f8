/*
 * Builds a callback that clears the loading flag first, then calls successCall only when the
 * response carries a non-null result.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.BaseResponse
import kotlinx.coroutines.CoroutineScope

internal fun WorkInfoViewModel.delVideoSuccessHandler(
    successCall: () -> Unit
): suspend (CoroutineScope, BaseResponse<Unit>) -> Unit = { _, response ->
    BaseViewModel.setLoading(this, false)
    response.result?.also {
        successCall()
    }
}
