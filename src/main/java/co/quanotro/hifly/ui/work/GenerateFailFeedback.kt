/*
 * Immutable record of a generation failure: reason, raw message, dialog text and actions.
 */
package co.quanotro.hifly.ui.work

data class GenerateFailFeedback(
    val reason: FailReason,
    val rawErrorMessage: String,
    val contentRes: Int,
    val primary: GenerateFailAction,
    val secondary: GenerateFailAction?
)
