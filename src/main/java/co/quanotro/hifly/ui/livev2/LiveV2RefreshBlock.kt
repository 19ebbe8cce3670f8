/*
 * Refreshes voice groups inside a child coroutine scope and suspends until it finishes.
 */
package co.quanotro.hifly.ui.livev2

import kotlinx.coroutines.coroutineScope

private suspend fun LiveV2ViewModel.refreshBlock() {
    coroutineScope {
        refreshVoiceGroups()
    }
}
