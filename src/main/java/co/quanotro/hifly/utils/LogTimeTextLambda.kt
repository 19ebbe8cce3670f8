/*
 * Sets the given time text directly, without switching to the main thread.
 */
package co.quanotro.hifly.utils

class LogTimeTextLambda(
    private val timeText: String,
) {
    suspend operator fun invoke() {
        AudioController.timeText.value = timeText
    }
}
