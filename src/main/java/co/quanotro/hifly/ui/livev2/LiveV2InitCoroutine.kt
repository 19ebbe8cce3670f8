/*
 * Runs LoadVoicesBlock with the view model and null in a fresh coroutineScope, suspending until
 * its children finish.
 */
package co.quanotro.hifly.ui.livev2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class LiveV2InitCoroutine(
    private val viewModel: LiveV2ViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        coroutineScope(LoadVoicesBlock(viewModel, null))
    }
}
