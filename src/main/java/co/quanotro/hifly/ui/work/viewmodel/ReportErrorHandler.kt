/*
 * Handles report errors: it turns off the view model's loading flag, then runs the caller's error
 * callback, and returns false to handleResponse.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.BaseResponse
import kotlinx.coroutines.CoroutineScope

internal class ReportErrorHandler(
    private val model: WorkInfoViewModel,
    private val errorBlock: () -> Unit
) : suspend (CoroutineScope, BaseResponse<Unit>) -> Boolean {
    override suspend operator fun invoke(scope: CoroutineScope, baseResponse: BaseResponse<Unit>): Boolean {
        BaseViewModel.setLoading(model, false)
        errorBlock()
        return false
    }
}
