package co.quanotro.hifly.ui.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/** 验证码输入完成检查：每次输入后检查，满六位即提交 */
@Composable
internal fun CodeInputEffect(text: String, onInputComplete: () -> Unit) {
    // Keyed on the text, so each edit runs the check once.
    LaunchedEffect(text) {
        SmsCodeCompleteCheck(text, onInputComplete)
    }
}
