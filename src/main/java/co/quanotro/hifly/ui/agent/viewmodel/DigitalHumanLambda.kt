package co.quanotro.hifly.ui.agent.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.agent.bean.DigitalHumanDetailResponse
import kotlinx.coroutines.CoroutineScope

/** Success callback for the digital-human detail request. */
class DigitalHumanLambda(
    val viewModel: SceneListViewModel
) : suspend (CoroutineScope, BaseResponse<DigitalHumanDetailResponse>) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, response: BaseResponse<DigitalHumanDetailResponse>) {
        // A response without a result sets the detail to null.
        viewModel.digitalHuman.value = response.result?.digital_human
    }
}
