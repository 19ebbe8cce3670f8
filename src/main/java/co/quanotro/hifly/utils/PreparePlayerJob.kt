package co.quanotro.hifly.utils

import timber.log.Timber

fun preparePlayerJob() {
    val player = AudioController.player
    val url = AudioController.mediaUrlState.value
    // The player resets, sets the source, prepares asynchronously and polls its progress to the
    // handler; an exception it throws reaches playAudioJob.
    val logResult = player.playUrl(url)
    Timber.tag("Audio").d("playUrl result=$logResult url=${AudioController.mediaUrlState.value}")
}
