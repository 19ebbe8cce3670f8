package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableState
import co.quanotro.hifly.utils.Analytics
import kotlinx.coroutines.CoroutineScope

/**
 * Records a `generate_fail_view` event once per (reason, error message) pair of the current
 * generate-fail feedback.
 *
 * Each run with a feedback present also resets `generateFailActionClicked`.
 */
class GenerateFailTrackingEffect(
    private val generateFailFeedback: MutableState<GenerateFailFeedback?>,
    private val viewedGenerateFailKeys: MutableSet<String>,
    private val generateFailActionClicked: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    /**
     * When there is no feedback this does nothing, including leaving the clicked flag untouched.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val feedback = generateFailFeedback.value
        if (feedback != null) {
            val errorMessage = feedback.rawErrorMessage
            val viewedKeys = viewedGenerateFailKeys
            // The clicked flag is cleared on every run with feedback, even when the pair was
            // already logged.
            generateFailActionClicked.value = false
            // add returns false for a key already present, so reason UNKNOWN with message
            // "timeout" logs only the first time "UNKNOWN:timeout" is seen.
            if (viewedKeys.add("${feedback.reason}:$errorMessage")) {
                val params = mapOf("raw_error_message" to errorMessage)
                Analytics.trackEvent("generate_fail_view", params)
            }
        }
    }
}
