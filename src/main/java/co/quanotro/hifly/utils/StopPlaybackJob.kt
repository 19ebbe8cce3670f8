/*
 * Delegates to resetPlayer, so it pauses and clears the URL instead of releasing the player the
 * way stopPlayback does.
 */
package co.quanotro.hifly.utils

fun stopPlaybackJob() = AudioController.resetPlayer()
