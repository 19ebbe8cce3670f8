/*
 * Success handler that ignores the response body, updates the view model's watermark state from
 * the flag it was built with, then calls the caller's callback.
 */
package co.quanotro.hifly.ui.user.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.user.bean.AiWatermarkSwitch
import kotlinx.coroutines.CoroutineScope

class WatermarkSwitchSuccessHandler(
    private val viewModel: UserViewModel,
    private val enableWatermark: Boolean,
    private val successCall: () -> Unit,
) : suspend (CoroutineScope, BaseResponse<*>) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, response: BaseResponse<*>) {
        val currentWatermark = viewModel.mutableWatermark.value
        // An existing state is copied with only the flag changed, so false becomes true and every
        // other field stays the same. With no state yet, a new AiWatermarkSwitch holds just the
        // flag.
        val newWatermarkState = if (currentWatermark != null) {
            currentWatermark.copy(enable_watermark = enableWatermark)
        } else {
            AiWatermarkSwitch(enable_watermark = enableWatermark)
        }
        viewModel.mutableWatermark.value = newWatermarkState
        successCall()
    }
}
