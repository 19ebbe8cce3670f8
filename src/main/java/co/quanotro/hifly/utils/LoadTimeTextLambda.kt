/*
 * Reads the player's position and duration and formats them as "position/duration". Then it
 * publishes the text on the main thread.
 */
package co.quanotro.hifly.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadTimeTextLambda {

    suspend operator fun invoke() {
        val currentPosition = AudioController.position
        val timeText = TimeFormatter.formatDuration(currentPosition.toLong()) + "/" + TimeFormatter.formatDuration(AudioController.duration.toLong())
        withContext(Dispatchers.Main) {
            AudioController.timeText.value = timeText
        }
    }
}
