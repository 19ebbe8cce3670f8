/*
 * Stores a non-null digital-human list result in mutableDigitalHumans, then passes it to
 * successCall; LoadDigitalHumanListContinuation supplies it to handleResponse as the success step
 * for one page of a group.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.assets.bean.DigitalHumanListResponse
import kotlinx.coroutines.CoroutineScope

class DigitalHumanListSuccessContinuation(
    private val viewModel: AssetsViewModel,
    private val successCall: (DigitalHumanListResponse) -> Unit
) : suspend (CoroutineScope, BaseResponse<DigitalHumanListResponse>) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, response: BaseResponse<DigitalHumanListResponse>) {
        // A null result leaves digitalHumans unchanged and skips successCall.
        response.result?.let { listResponse ->
            viewModel.mutableDigitalHumans.value = listResponse
            // Called after the store, so the callback sees the updated value.
            successCall.invoke(listResponse)
        }
    }
}
