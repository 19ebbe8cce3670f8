/*
 * Reports the measured text height, rounded to whole pixels, to an optional callback. For example,
 * 23.5 becomes 24, and nothing happens when the callback is null.
 */
package co.quanotro.hifly.ui.agent

import kotlinx.coroutines.CoroutineScope
import kotlin.math.roundToInt

class TextHeightEffect(
    private val onTextHeight: ((Int) -> Unit)?,
    private val textHeightPx: Float
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        if (onTextHeight != null) {
            val roundHeight = textHeightPx.roundToInt()
            onTextHeight.invoke(roundHeight)
        }
    }
}
