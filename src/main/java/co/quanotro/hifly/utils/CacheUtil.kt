/*
 * Recursively deletes a directory tree, sums the bytes under a folder, and turns a byte count into
 * text with a B, KB, MB, GB or TB unit.
 */
package co.quanotro.hifly.utils

import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Works depth-first: children are deleted first, and the first failure returns false and leaves
 * the rest in place; a plain file is deleted directly.
 */
private fun deleteDir(dir: File): Boolean {
    if (dir.isDirectory) {
        val children: Array<String>? = dir.list()
        //递归删除目录中的子目录下
        if (children != null) {
            for (str in children) {
                val success = deleteDir(File(dir, str))
                if (!success) {
                    return false
                }
            }
        }
    }
    // 目录此时为空，可以删除
    return dir.delete()
}

/**
 * A null file, a plain file or an unreadable folder makes listFiles return null and adds nothing;
 * an exception stops the walk and returns the sum so far.
 */
fun getFolderSize(file: File?): Long {
    var size: Long = 0
    try {
        file?.listFiles()?.apply {
            for (i in indices) {
                // 如果下面还有文件
                size = if (this[i].isDirectory) {
                    size + getFolderSize(this[i])
                } else {
                    size + this[i].length()
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return size
}

/**
 * Divides by 1024 until the value drops below 1 of the next unit, then rounds half-up to two
 * places: 1536.0 gives 1.5 and "1.50KB", while 500.0 gives "500.0B".
 */
fun getFormatSize(size: Double): String {
    val kb = size / 1024
    if (kb < 1) {
        return "${size}B"
    }
    val mb = kb / 1024
    if (mb < 1) {
        return BigDecimal(kb.toString()).setScale(2, RoundingMode.HALF_UP)
            .toPlainString() + "KB"
    }
    val gb = mb / 1024
    if (gb < 1) {
        return BigDecimal(mb.toString()).setScale(2, RoundingMode.HALF_UP)
            .toPlainString() + "MB"
    }
    val tb = gb / 1024
    if (tb < 1) {
        return BigDecimal(gb.toString()).setScale(2, RoundingMode.HALF_UP)
            .toPlainString() + "GB"
    }
    return BigDecimal(tb.toString()).setScale(2, RoundingMode.HALF_UP)
        .toPlainString() + "TB"
}
