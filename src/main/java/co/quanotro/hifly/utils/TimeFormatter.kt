/*
 * Formats epoch seconds as a local date-time, and durations in milliseconds as mm:ss.
 */
package co.quanotro.hifly.utils

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.TimeZone

object TimeFormatter {

    /**
     * 格式化时间戳（秒）为日期时间字符串，格式为 "yyyy-MM-dd HH:mm:ss"
     * @param timestamp 时间戳（秒）
     */
    fun formatDateTime(timestamp: Long): String {
        // Uses the device's default zone, so the same timestamp prints differently in different
        // zones.
        val instant = Instant.ofEpochSecond(timestamp)
        val localDateTime = LocalDateTime.ofInstant(instant, ZoneId.systemDefault())
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        return localDateTime.format(formatter)
    }

    fun formatDuration(milliseconds: Long): String {
        // Using UTC, 125000 ms gives "02:05". Hours are dropped, so 3725000 ms (1 h 2 min 5 s)
        // also gives "02:05".
        val simpleDateFormat = SimpleDateFormat("mm:ss", Locale.getDefault())
        // 时长与时区无关，按 UTC 格式化
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        // SimpleDateFormat takes the Long as a Number of epoch milliseconds.
        return simpleDateFormat.format(milliseconds)
    }
}
