package co.quanotro.hifly.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

suspend fun playAudioJob() {
    try {
        // playAudio launches this on IO, but player setup is switched to the main thread.
        withContext(Dispatchers.Main) {
            preparePlayerJob()
        }
    } catch (e: Exception) {
        Logger.exception("Audio", "播放音频异常", e)
        withContext(Dispatchers.Main) {
            playbackFailedJob()
        }
    }
}
