/*
 * Success handler that clears loading on a WorkViewModel2 and runs the callback without reading
 * the response.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.BaseResponse

internal class RecommendVideosSuccess(
    private val viewModel: WorkViewModel2,
    private val successCall: () -> Unit
) {
    suspend operator fun invoke(response: BaseResponse<*>) {
        BaseViewModel.setLoading(viewModel, false)
        successCall.invoke()

    }
}
