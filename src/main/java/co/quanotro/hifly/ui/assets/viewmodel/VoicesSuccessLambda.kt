/*
 * Success callback for the voice list fetch. It stores the fetched voices in the view model and
 * then hands the same object to the caller.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.assets.bean.Voices
import kotlinx.coroutines.CoroutineScope

internal class VoicesSuccessLambda(
    private val viewModel: AssetsViewModel,
    private val successCall: (Voices) -> Unit
) : suspend (CoroutineScope, BaseResponse<Voices>) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, response: BaseResponse<Voices>) {
        // Loading is cleared whatever the result; a null result skips setVoices and successCall.
        BaseViewModel.setLoading(viewModel, false)
        response.result?.let {
            // setVoices runs before successCall, so the view model already holds the new list when
            // the caller's callback runs.
            viewModel.setVoices(it)
            successCall(it)
        }
    }
}
