/*
 * Passes the current value of textDelegate to onTextChange, read at call time rather than when
 * captured.
 */
package co.quanotro.hifly.view

import androidx.compose.runtime.MutableState

private object NotifyTextChanged {
    suspend operator fun invoke(
        onTextChange: (String) -> Unit,
        textDelegate: MutableState<String>
    ) {
        onTextChange(textDelegate.value)
    }
}
