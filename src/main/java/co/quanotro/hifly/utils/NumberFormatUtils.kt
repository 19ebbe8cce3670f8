/*
 * Formats integers for display: US-style thousands separators, and prices held in cents.
 */
package co.quanotro.hifly.utils

import java.text.NumberFormat
import java.util.Locale

/**
 * 格式化数字为带千分位分隔符 ',' 的形式
 */
fun formatThousands(value: Int): String {
    val numberFormat = NumberFormat.getIntegerInstance(Locale.US)
    return numberFormat.format(value)
}

/**
 * 格式化整数价格（单位为分）为字符串，整数时输出整数，否则保留两位小数。
 */
fun formatPrice(price: Int): String {
    val dollars = price / 100.0
    // For example, 1500 becomes 15.0 and prints as "15", while 1550 becomes 15.5 and prints as
    // "15.50".
    return if (dollars % 1 == 0.0) {
        dollars.toInt().toString()
    } else {
        String.format(Locale.US, "%.2f", dollars)
    }
}
