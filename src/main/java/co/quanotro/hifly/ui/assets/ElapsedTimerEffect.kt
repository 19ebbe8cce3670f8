/*
 * While the timer flag stays true, this updates a mm:ss recording clock once per second. The clock
 * shows the seconds banked in elapsedTime plus the seconds since startTime.
 */
package co.quanotro.hifly.ui.assets

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun elapsedTimerEffect(
    isTimerRunning: MutableState<Boolean>,
    startTime: MutableState<Long>,
    elapsedTime: MutableState<Int>,
    recorderTime: MutableState<String>
) {
    while (isTimerRunning.value) {
        delay(1000)
        val secondsRecorded = ((System.currentTimeMillis() - startTime.value) / 1000).toInt()
        // For example, 65 banked seconds plus 10 running seconds gives 75, which is shown as
        // 01:15.
        val totalSeconds = elapsedTime.value + secondsRecorded
        val minutes = totalSeconds / 60
        val remainingSeconds = totalSeconds % 60
        recorderTime.value = String.format("%02d:%02d", minutes, remainingSeconds)
    }
}
