/*
 * Success step for the voice-group request: for a non-null result it turns loading off, stores the
 * groups in mutableVoiceGroups and calls successCall, in that order.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.assets.bean.VoiceGroups
import kotlinx.coroutines.CoroutineScope

class VoiceGroupsSuccessContinuation(
    private val viewModel: AssetsViewModel,
    private val successCall: (VoiceGroups) -> Unit
) : suspend (CoroutineScope, BaseResponse<VoiceGroups>) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope,
        response: BaseResponse<VoiceGroups>
    ) {
        // A null result skips all three steps, leaving the loading flag and mutableVoiceGroups as
        // they were.
        response.result?.let {
            BaseViewModel.setLoading(viewModel, false)
            viewModel.mutableVoiceGroups.value = it
            successCall.invoke(it)
        }
    }
}
