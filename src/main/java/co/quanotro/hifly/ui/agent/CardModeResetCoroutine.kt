/*
 * Only in card mode, resets the view model's z-index flow to -1 and refreshes its preview;
 * otherwise does nothing.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel

suspend fun CardModeResetCoroutine(listViewModel: SceneListViewModel, isCardMode: MutableState<Boolean>) {
    if (isCardMode.value) {
        listViewModel.zIndexFlow.value = -1
        listViewModel.refreshPreview()
    }
}
