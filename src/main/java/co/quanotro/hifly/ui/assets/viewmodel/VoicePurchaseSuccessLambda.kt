/*
 * Success callback for the voice purchase. It always turns loading off first and then hands the
 * parsed purchase result to the caller.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.assets.bean.VoicePurchaseResponse
import kotlinx.coroutines.CoroutineScope

internal class VoicePurchaseSuccessLambda(
    private val viewModel: AssetsViewModel,
    private val successCall: (VoicePurchaseResponse) -> Unit
) : suspend (CoroutineScope, BaseResponse<VoicePurchaseResponse>) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, response: BaseResponse<VoicePurchaseResponse>) {
        BaseViewModel.setLoading(viewModel, false)
        // A null result skips successCall, but loading has already been cleared, so the caller's
        // UI is never left waiting.
        response.result?.let(successCall)
    }
}
