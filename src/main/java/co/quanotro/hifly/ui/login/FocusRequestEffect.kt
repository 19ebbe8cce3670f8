/*
 * On first composition, waits 250 ms, then moves focus to the given requester and shows the
 * software keyboard when a controller is supplied.
 */
package co.quanotro.hifly.ui.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

/** 自动弹出键盘 */
@Composable
internal fun FocusRequestEffect(
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
) {
    // The Unit key runs this only once per entry into composition, so recompositions do not
    // refocus the field.
    LaunchedEffect(Unit) {
        delay(250L)
        focusRequester.requestFocus()
        keyboardController?.show()
    }
}
