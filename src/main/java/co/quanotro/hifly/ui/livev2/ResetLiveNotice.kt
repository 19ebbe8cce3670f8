/*
 * Shows the live UI state's pending notice as a throttled toast, then writes a copy of the view
 * model's state built by LiveV2UiState.copyWithDefaults. When there is no notice, it does nothing.
 */
package co.quanotro.hifly.ui.livev2

import android.content.Context
import androidx.compose.runtime.State
import co.quanotro.hifly.utils.ToastThrottle

internal suspend fun resetLiveNotice(state: State<LiveV2UiState>, context: Context, viewModel: LiveV2ViewModel) {
    state.value.notice?.let { msg ->
        ToastThrottle.showThrottled(context, msg)
        val uiStateFlow = viewModel.uiStateFlow
        // Retries until the state update is applied atomically.
        while (true) {
            val value = uiStateFlow.value
            // The copy is rebuilt from the value just read on each pass, so a change made by
            // another writer between passes is carried into the new copy.
            if (uiStateFlow.k(
                    value,
                    LiveV2UiState.copyWithDefaults(
                        value, 0, 0, null, null, false, null, null, null, null, false, null, null, false,
                        false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        false, null, false, false, null, -1, 7
                    )
                )
            ) {
                break
            }
        }
    }
}
