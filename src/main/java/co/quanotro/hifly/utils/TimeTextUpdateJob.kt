/*
 * Formats AudioController's position and duration as "mm:ss/mm:ss" on the caller's thread, then
 * posts the text to timeText on the main thread. For example, 65000 and 180000 give "01:05/03:00".
 */
package co.quanotro.hifly.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun timeTextUpdateJob() {
    val p = AudioController.position.toLong()
    val d = AudioController.duration.toLong()
    val text = TimeFormatter.formatDuration(p) + "/" + TimeFormatter.formatDuration(d)
    withContext(Dispatchers.Main) {
        AudioController.timeText.value = text
    }
}
