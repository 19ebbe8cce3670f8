/*
 * Resets the action-clicked flag whenever a failure feedback is present, and logs a view event
 * once per distinct reason and raw error pair.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableState
import co.quanotro.hifly.utils.Analytics

fun GenerateFailLogger(
    generateFailFeedback: MutableState<FeedbackMessage?>,
    viewedGenerateFailKeys: MutableSet<String>,
    generateFailActionClicked: MutableState<Boolean>,
) {
    generateFailFeedback.value?.let { feedback ->
        val rawError = feedback.rawErrorMessage
        generateFailActionClicked.value = false
        // 同一次失败只上报一次。
        val eventKey = "${feedback.reason}:$rawError"
        // Set.add returns false for a key already stored, so a repeated pair skips the event.
        if (viewedGenerateFailKeys.add(eventKey)) {
            Analytics.logEvent("generate_fail_view", mapOf("raw_error_message" to rawError))
        }
    }
}
