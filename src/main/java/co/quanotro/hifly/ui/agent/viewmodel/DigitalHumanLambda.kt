package co.quanotro.hifly.ui.agent.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.agent.bean.DigitalHumanDetailResponse
import kotlinx.coroutines.CoroutineScope

/** Success callback for the digital-human detail request. */
class DigitalHumanLambda(
    val viewModel: SceneListViewModel
) : suspend (CoroutineScope, BaseResponse<DigitalHumanDetailResponse>) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, response: BaseResponse<DigitalHumanDetailResponse>) {
        // A response without a result sets selectedLayerIdFlow to null, clearing the selection.
        viewModel.selectedLayerIdFlow.value = response.result?.digital_human
    }
}
