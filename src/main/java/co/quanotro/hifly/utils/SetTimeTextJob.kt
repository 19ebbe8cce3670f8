/*
 * Zeroes position and duration, then writes whatever text is passed to timeText.
 */
package co.quanotro.hifly.utils

fun setTimeTextJob(timeText: String) {
    val player = AudioController
    player.position = 0
    player.duration = 0
    player.timeText.value = timeText
}
