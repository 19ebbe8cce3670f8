/*
 * Success callback of suspend function type that ignores the response body: it turns loading off
 * on the view model first, then runs successCall with no arguments.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import kotlinx.coroutines.CoroutineScope

class GenericSuccessHandler(
    private val viewModel: WorkViewModel2,
    private val successCall: () -> Unit,
) : suspend (CoroutineScope, BaseResponse<*>) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope,
        response: BaseResponse<*>,
    ) {
        viewModel.setLoading(false)
        successCall()
    }
}
