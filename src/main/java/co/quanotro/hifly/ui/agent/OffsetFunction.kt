/*
 * Builds an IntOffset from two floats and ignores the Density. Types 0 and 1 use them as x and y;
 * any other type puts from minus to on x with y 0, so 10.4 and 3 give (7, 0).
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class OffsetFunction(
    val from: Float,
    val to: Float,
    val operatorType: Int
) : (Density) -> IntOffset {
    override fun invoke(p1: Density): IntOffset {
        return when (operatorType) {
            0 -> IntOffset(from.roundToInt(), to.roundToInt())
            1 -> IntOffset(from.roundToInt(), to.roundToInt())
            else -> IntOffset((from - to).roundToInt(), 0)
        }
    }
}
