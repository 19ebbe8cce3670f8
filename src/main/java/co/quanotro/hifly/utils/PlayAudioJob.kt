/*
 * Runs playback setup on the main thread for playAudio's IO coroutine. Any exception that escapes
 * preparePlayerJob is logged and handled by playbackFailedJob, also on the main thread.
 */
package co.quanotro.hifly.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun playAudioJob() {
    try {
        withContext(Dispatchers.Main) {
            preparePlayerJob()
        }
    } catch (e: Exception) {
        Timber.tag("Audio").e(e, "播放音频异常")
        withContext(Dispatchers.Main) {
            playbackFailedJob()
        }
    }
}
