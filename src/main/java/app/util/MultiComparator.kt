/*
 * Provides one Comparator whose ordering rule is chosen by kind. Different kinds compare byte
 * arrays, files, pairs, ranked items, sizes and several other types.
 */
package app.util

import androidx.camera.core.impl.c_2
import androidx.compose.foundation.lazy.layout.N0_2
import androidx.compose.foundation.lazy.layout.d0_2
import androidx.compose.runtime.b0_2
import androidx.compose.ui.node.c0_2
import com.aliyun.emas.apm.crash.internal.persistence.a_2
import common.Pair2
import ranking.RankedItem
import java.io.File
import java.util.Comparator

class MultiComparator(
    val kind: Int,
) : Comparator<Any> {
    override fun compare(
        a: Any,
        b: Any,
    ): Int =
        when (kind) {
            // A shorter array sorts first. Arrays of equal length are compared byte by byte as
            // signed values, so [1] comes before [1, 2], and [1, -1] comes before [1, 0].
            0 -> {
                a as ByteArray
                b as ByteArray
                if (a.size == b.size) a.indices.map { a[it].toInt() - b[it].toInt() }.firstOrNull { it != 0 } ?: 0 else a.size - b.size
            }
            1 -> (a as c_2).a.compareTo((b as c_2).a)
            // The operands are swapped here, so this kind sorts in descending order.
            2 -> (b as N0_2).a.compareTo((a as N0_2).a)
            3 -> (a as d0_2).index.compareTo((b as d0_2).index)
            4 -> (a as b0_2).b.compareTo((b as b0_2).b)
            5 -> {
                val first = a as c0_2
                val second = b as c0_2
                val x = first.F.p.F
                val y = second.F.p.F
                if (x == y) first.w().compareTo(second.w()) else x.compareTo(y)
            }
            6 -> a_2.d((a as File), (b as File))
            7 -> a_2.c((a as File), (b as File))
            // Pairs are ordered by second minus first, ascending. (2, 5) has a span of 3 and sorts
            // before (1, 10), which has a span of 9.
            8 -> {
                val aPair = (a as Pair2<*, *>)
                val bPair = (b as Pair2<*, *>)
                (aPair.second() as Number).toInt() - (aPair.first() as Number).toInt() -
                    ((bPair.second() as Number).toInt() - (bPair.first() as Number).toInt())
            }
            // Items are ordered by secondary descending, then label ascending, then key ascending.
            9 -> {
                val x = (a as RankedItem)
                val y = (b as RankedItem)
                when (val c = y.secondary.compareTo(x.secondary)) {
                    0 ->
                        when (val cc = x.label.compareTo(y.label)) {
                            0 -> x.key.compareTo(y.key)
                            else -> cc
                        }
                    else -> c
                }
            }
            // Items are ordered by primary descending, and ties are also broken by label and then
            // key in descending order.
            10 -> {
                val x = (a as RankedItem)
                val y = (b as RankedItem)
                when (val c = y.primary.compareTo(x.primary)) {
                    0 ->
                        when (val cc = y.label.compareTo(x.label)) {
                            0 -> y.key.compareTo(x.key)
                            else -> cc
                        }
                    else -> c
                }
            }
            else -> {
                val x = (a as android.util.Size)
                val y = (b as android.util.Size)
                // Sizes are ordered by area, ascending. The products are taken as Long, so 50000 ×
                // 50000 does not overflow Int, and signum reduces the difference to -1, 0 or 1.
                java.lang.Long.signum(x.width.toLong() * x.height - y.width.toLong() * y.height)
            }
        }
}
