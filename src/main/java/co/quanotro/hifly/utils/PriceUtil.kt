/*
 * Formats prices given in cents as dollar strings and drops the decimals for whole amounts. In
 * formatPrice, 470 becomes 4.70 and 500 becomes 5. A default locale with a comma decimal mark
 * yields 4,70, while the US-locale variant always uses a dot.
 */
package co.quanotro.hifly.utils

import java.util.Locale

class PriceUtil {
    companion object {
        /**
         * 将价格(分)转换为美元格式
         * @param price 价格，单位：分，如 470 表示 4.70
         * @return 格式化后的价格字符串，如 4.70
         */
        fun formatPrice(price: Int): String {
            // 将分转换为美元，保留两位小数
            val dollarValue = price / 100.0
            
            // 如果是整数金额，不显示小数点
            return if (dollarValue % 1 == 0.0) {
                "${dollarValue.toInt()}"
            } else {
                // 保留两位小数
                "%.2f".format(Locale.getDefault(),dollarValue)
            }
        }
        
        /**
         * 将价格(分)转换为带精确格式的美元字符串
         * 非整数金额的分部分始终显示两位
         * @param price 价格，单位：分，如 470 表示 4.70
         * @return 格式化后的价格字符串，如 4.70
         */
        fun formatPricePrecise(price: Int): String {
            // Integer division splits the amount: 470 gives 4 and 70, and 405 gives 4 and 5, which
            // the %02d padding prints as 4.05. 500 gives 5 and 0 and prints as 5.
            val dollars = price / 100
            val cents = price % 100
            
            return when {
                cents == 0 -> "${dollars}"
                else -> "$dollars.${String.format(Locale.getDefault(), "%02d", cents)}"
            }
        }
        
        /**
         * 将价格(分)转换为美元格式，使用US locale
         * @param price 价格，单位：分，如 470 表示 4.70
         * @return 格式化后的价格字符串，如 4.70
         */
        fun formatPriceWithUSLocale(price: Int): String {
            // 将分转换为美元，保留两位小数
            val dollarValue = price / 100.0
            
            // 如果是整数金额，不显示小数点
            return if (dollarValue % 1 == 0.0) {
                "${dollarValue.toInt()}"
            } else {
                // 保留两位小数，使用US locale确保小数点为.
                String.format(Locale.US, "%.2f", dollarValue)
            }
        }
    }
}
