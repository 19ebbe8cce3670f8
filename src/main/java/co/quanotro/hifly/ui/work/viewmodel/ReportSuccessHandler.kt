/*
 * Handles report success by ignoring the response body, clearing the view model's loading flag,
 * then running the caller's success callback, so callers see loading off.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.BaseResponse
import kotlinx.coroutines.CoroutineScope

internal class ReportSuccessHandler(
    private val model: WorkInfoViewModel,
    private val successCall: () -> Unit
) : suspend (CoroutineScope, BaseResponse<Unit>) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope, baseResponse: BaseResponse<Unit>) {
        BaseViewModel.setLoading(model, false)
        successCall()
    }
}
