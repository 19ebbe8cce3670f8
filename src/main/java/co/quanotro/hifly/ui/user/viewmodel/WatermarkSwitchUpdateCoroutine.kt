/*
 * Suspend block that sends the new watermark on/off flag through
 * CreditsRepository.updateWatermarkSwitch, then passes the reply to the view model's
 * handleResponse with a WatermarkErrorHandler and a WatermarkSwitchSuccessHandler.
 */
package co.quanotro.hifly.ui.user.viewmodel

import co.quanotro.hifly.ui.user.bean.AiWatermarkSwitchUpdate
import kotlinx.coroutines.CoroutineScope
import co.quanotro.hifly.ui.user.api.CreditsRepository
import co.quanotro.hifly.base.handleResponse

class WatermarkSwitchUpdateCoroutine(
    private val enableWatermark: Boolean,
    private val viewModel: UserViewModel,
    private val errorBlock: () -> Unit,
    private val successCall: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = CreditsRepository.updateWatermarkSwitch(
            AiWatermarkSwitchUpdate(enableWatermark)
        )
        // The same enableWatermark goes to the success handler, which writes it into local state
        // without reading it back from the response.
        viewModel.handleResponse(
            response,
            WatermarkErrorHandler(errorBlock),
            WatermarkSwitchSuccessHandler(viewModel, enableWatermark, successCall)
        )
    }
}
