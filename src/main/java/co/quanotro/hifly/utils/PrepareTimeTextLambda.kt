/*
 * Shows playback as finished by formatting the duration as both position and total. Position and
 * text are then set together on the main thread.
 */
package co.quanotro.hifly.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrepareTimeTextLambda {

    suspend operator fun invoke() {
        val currentPosition = AudioController.duration
        val timeText = TimeFormatter.formatDuration(currentPosition.toLong()) + "/" + TimeFormatter.formatDuration(AudioController.duration.toLong())
        withContext(Dispatchers.Main) {
            // Moving the position to the end keeps it consistent with the text shown.
            AudioController.position = AudioController.duration
            AudioController.timeText.value = timeText
        }
    }
}
