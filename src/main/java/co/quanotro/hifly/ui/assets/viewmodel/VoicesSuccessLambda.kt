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
        // Loading is cleared only for a non-null result, so a null result leaves it set and skips
        // setVoices and successCall.
        response.result?.let {
            BaseViewModel.setLoading(viewModel, false)
            viewModel.setVoices(it)
            successCall(it)
        }
    }
}
