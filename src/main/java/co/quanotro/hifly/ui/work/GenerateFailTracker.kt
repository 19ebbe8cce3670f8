/*
 * Logs a fail-view analytics event once per distinct reason and raw error pair, and resets the
 * action-clicked flag on every call that finds feedback.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableState
import co.quanotro.hifly.utils.Analytics

class GenerateFailTracker(
    private val generateFailFeedback: MutableState<FeedbackMessage?>,
    private val viewedGenerateFailKeys: MutableSet<String>,
    private val generateFailActionClicked: MutableState<Boolean>
) {
    fun track() {
        val feedback = generateFailFeedback.value ?: return
        val rawErrorMessage = feedback.rawErrorMessage
        generateFailActionClicked.value = false
        val viewKey = "${feedback.reason}:$rawErrorMessage"
        // add returns false for a key already in the set, so a repeat view sends no event.
        if (!viewedGenerateFailKeys.add(viewKey)) return
        Analytics.trackEvent(
            "generate_fail_view",
            mapOf("raw_error_message" to rawErrorMessage)
        )
    }
}
