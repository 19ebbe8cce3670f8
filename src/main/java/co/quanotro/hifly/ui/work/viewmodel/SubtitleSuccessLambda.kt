/*
 * Success handler that clears loading on a WorkViewModel and runs the callback without reading the
 * response.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.BaseResponse

internal class SubtitleSuccessLambda(
    private val viewModel: WorkViewModel,
    private val successCall: () -> Unit
) {
    suspend operator fun invoke(response: BaseResponse<*>) {
        BaseViewModel.setLoading(viewModel, false)
        successCall.invoke()
    }
}
