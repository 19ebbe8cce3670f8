/*
 * Bundles several unrelated click and query actions behind one no-argument function, chosen by
 * `type`. `target` and `argument` are cast per branch, so the caller must pass objects matching
 * the type. Only type 0 returns a meaningful value, an Int page number; every other branch returns
 * Unit.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.math.MathUtils
import co.quanotro.hifly.ui.assets.bean.Item
import co.quanotro.hifly.ui.work.bean.RecommendVideos
import java.io.IOException

class SwitchCallback(
    private val type: Int,
    private val target: Any,
    private val argument: Any,
    private val index: Int
) : () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        when (type) {
            0 -> {
                val items = target as List<*>
                val scrollState = argument as ScrollState
                // `base` is at least 1, so the clamp upper bound is never negative.
                val base = maxOf(1, items.size)
                // Page currently shown, from the scroll offset and the page width in index
                return MathUtils.clamp(scrollState.value / index, 0, base - 1)
            }

            1 -> {
                val firstState = target as MutableIntState
                val secondState = argument as MutableState<Boolean>
                // The int state is set before the flag, so the index is already in place when the
                // flag turns true.
                firstState.intValue = index
                secondState.value = true
            }

            2 -> {
                val fn = target as (Any?) -> Unit
                val bean = argument as RecommendVideos
                // The element at `index` is looked up directly, so an out-of-range index throws
                // here.
                val vid = bean.recommend_videos[index]
                fn.invoke(vid)
            }

            3 -> {
                val item = target as Item
                val fn = argument as (Int, Boolean) -> Unit
                val newSelected = !item.isSelected
                // Only the toggled value is reported to the callback. `item.isSelected` itself is
                // left unchanged.
                fn.invoke(index, newSelected)
            }

            else -> {
                val session = target as oa.s_2
                val code = argument as oa.c_2
                try {
                    val streamId = index
                    session.w.H(streamId, code)
                } catch (ioe: IOException) {
                    val pe = oa.c_2.PROTOCOL_ERROR
                    // An `IOException` is not rethrown. `PROTOCOL_ERROR` is passed twice to
                    // `session.b`, together with the exception.
                    session.b(pe, pe, ioe)
                }
            }
        }
        return Unit
    }
}
