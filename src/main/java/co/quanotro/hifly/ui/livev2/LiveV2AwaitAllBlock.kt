/*
 * Starts four LiveV2ViewModel loading steps concurrently in the caller's scope and suspends until
 * all of them have completed.
 */
package co.quanotro.hifly.ui.livev2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

private suspend fun LiveV2ViewModel.awaitAllBlock(scope: CoroutineScope) {
    listOf(
        scope.async { loadInitialState() },
        scope.async { observeLiveState() },
        scope.async { refreshMaterials() },
        scope.async { refreshBlock() },
    ).awaitAll()
}
