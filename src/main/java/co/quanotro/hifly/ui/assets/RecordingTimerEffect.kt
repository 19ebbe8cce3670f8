/*
 * Applies a start, stop or reset code to the timer state that elapsedTimerEffect reads.
 * elapsedTime holds the seconds banked across earlier runs. A code other than 0, 1 or -1 changes
 * nothing.
 */
package co.quanotro.hifly.ui.assets

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.o0_2
import androidx.compose.runtime.q1_2

fun recordingTimerEffect(
    startRecording: o0_2,
    isTimerRunning: MutableState<Boolean>,
    startTime: MutableState<Long>,
    elapsedTime: MutableState<Int>,
    recorderTime: MutableState<String>
) {
    // 0 starts the timer, 1 stops it and adds the running seconds to elapsedTime, -1 resets everything
    when ((startRecording as q1_2).i()) {
        0 -> {
            // A start while the timer is already running is ignored, so startTime does not move
            // forward.
            if (!isTimerRunning.value) {
                startTime.value = System.currentTimeMillis()
                isTimerRunning.value = true
            }
        }
        1 -> {
            if (isTimerRunning.value) {
                // Only whole seconds are banked, so a 2.9 s run adds 2.
                elapsedTime.value += ((System.currentTimeMillis() - startTime.value) / 1000).toInt()
                isTimerRunning.value = false
            }
        }
        -1 -> {
            // A reset also writes "00:00" directly, so the clock clears without waiting for
            // elapsedTimerEffect.
            elapsedTime.value = 0
            startTime.value = 0L
            isTimerRunning.value = false
            recorderTime.value = "00:00"
        }
    }
}
