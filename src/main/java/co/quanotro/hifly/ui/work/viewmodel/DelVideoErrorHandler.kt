/*
 * Builds a callback that clears the view model's loading flag, runs errorBlock and returns false,
 * ignoring both of its arguments.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.BaseResponse
import kotlinx.coroutines.CoroutineScope

internal fun WorkInfoViewModel.delVideoErrorHandler(
    errorBlock: () -> Unit
): suspend (CoroutineScope, BaseResponse<Unit>) -> Boolean = { _, _ ->
    BaseViewModel.setLoading(this, false)
    errorBlock()
    false
}
