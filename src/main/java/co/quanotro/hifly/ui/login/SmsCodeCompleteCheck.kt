/*
 * Calls onCodeComplete only when the code has exactly six characters.
 */
package co.quanotro.hifly.ui.login

fun SmsCodeCompleteCheck(
    code: String,
    onCodeComplete: () -> Unit
) {
    if (code.length == 6) {
        onCodeComplete()
    }
}
