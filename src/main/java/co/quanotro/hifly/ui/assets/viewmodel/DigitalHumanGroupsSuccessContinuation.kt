/*
 * Stores a non-null digital-human-groups result in mutableGroups, then hands it to successCall;
 * LoadDigitalHumanGroupsContinuation gives it to handleResponse as the success step.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.assets.bean.DigitalHumanGroups
import kotlinx.coroutines.CoroutineScope

class DigitalHumanGroupsSuccessContinuation(
    private val viewModel: AssetsViewModel,
    private val successCall: (DigitalHumanGroups) -> Unit
) : suspend (CoroutineScope, BaseResponse<DigitalHumanGroups>) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, response: BaseResponse<DigitalHumanGroups>) {
        // A null result leaves groups unchanged and skips successCall.
        response.result?.let { results ->
            viewModel.mutableGroups.value = results
            // Runs after the store, so the callback can already read the new groups value.
            successCall.invoke(results)
        }
    }
}
