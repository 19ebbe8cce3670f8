/*
 * Waits one second, then sets the given state to true to show the check dialog.
 */
package co.quanotro.hifly.ui.user

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun showCheckDialogAfterDelayAlt(isShowCheckDialog: MutableState<Boolean>) {
    delay(1000)
    isShowCheckDialog.value = true
}
