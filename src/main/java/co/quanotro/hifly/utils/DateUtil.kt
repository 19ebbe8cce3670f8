package co.quanotro.hifly.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Times and file names of the audio recorder and player (AudioPlayerUtil). */
object DateUtil {
    /** A player position or duration in milliseconds as minutes and seconds, e.g. 65000 -> "01:05". */
    fun toTime(millis: Int): String {
        val seconds = millis / 1000
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60)
    }

    /** A file name from the current time, e.g. "20250101_120000". */
    fun getNowDateFileName(): String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(Date())
}
