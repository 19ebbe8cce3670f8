/*
 * Builds a coroutine block that hides the sheet and then passes both checkbox values to onSuccess,
 * but only when at least one payment option is checked.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package co.quanotro.hifly.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal fun hideAndSubmitPayment(
    sheetState: SheetState,
    onSuccess: (Boolean, Boolean) -> Unit,
    isWXPayChecked: MutableState<Boolean>,
    isAlipayChecked: MutableState<Boolean>
): suspend CoroutineScope.() -> Unit {
    return {
        // With neither option checked, the block does nothing and the sheet stays open.
        if (isWXPayChecked.value || isAlipayChecked.value) {
            sheetState.hide()
            onSuccess(isWXPayChecked.value, isAlipayChecked.value)
        }
    }
}
