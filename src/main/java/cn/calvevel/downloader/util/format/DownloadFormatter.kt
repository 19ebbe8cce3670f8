/*
 * Turns a byte count into a two-decimal string scaled by powers of 1024, showing negatives as 0 B
 * and counts below 1024 as plain bytes.
 */
package cn.calvevel.downloader.util.format

import kotlin.math.log10
import kotlin.math.pow

object DownloadFormatter {
    /**
     * 将字节数转换为人类可读格式 (例如 1.25 MB, 512 B)
     */
    fun formatBytes(bytes: Long): String {
        if (bytes < 0) return "0 B" // 处理未知长度或无效值
        if (bytes < 1024) return "$bytes B" // 小于1KB直接显示字节

        // For example, 1536 bytes gives an index of 1 and a value of 1.5, which formats as 1.50
        // KB.
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // 计算应该使用的单位索引
        val digitGroups = (log10(bytes.toDouble()) / log10(1024.0)).toInt()
        // 计算转换后的数值
        val sizeValue = bytes / 1024.0.pow(digitGroups.toDouble())
        // 格式化成保留2位小数的字符串，并接上单位
        return String.format("%.2f %s", sizeValue, units[digitGroups])
    }
}
