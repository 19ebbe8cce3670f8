/*
 * When a generation-failure feedback is present, this suspend effect clears the action-clicked
 * flag and logs a "generate_fail_view" analytics event. It logs that event once per distinct
 * reason and raw-message pair, using a set the caller owns to remember which pairs were already
 * logged.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableState
import co.quanotro.hifly.utils.Analytics
import kotlinx.coroutines.CoroutineScope

private class GenerateFailFeedbackEffect(
    private val generateFailFeedback: MutableState<FeedbackMessage?>,
    private val viewedGenerateFailKeys: MutableSet<String>,
    private val generateFailActionClicked: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val feedback = generateFailFeedback.value
        if (feedback != null) {
            val raw = feedback.rawErrorMessage
            // The reset runs on every pass with non-null feedback, including feedback whose key
            // was already logged.
            generateFailActionClicked.value = false
            // Each distinct failure is reported only once.
            val key = "${feedback.reason}:$raw"
            // add returns false for a key that is already present, so a repeated pair skips
            // tracking.
            if (viewedGenerateFailKeys.add(key)) {
                Analytics.trackEvent("generate_fail_view", mapOf("raw_error_message" to raw))
            }
        }
    }
}
