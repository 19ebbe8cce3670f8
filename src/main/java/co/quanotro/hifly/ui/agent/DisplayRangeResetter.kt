/*
 * Writes the given start index and exclusive end into the two display-range states, start first.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.runtime.MutableState

fun resetDisplayRange(
    displayStartIndex: MutableState<Int>, startIndex: Int,
    displayEndExclusive: MutableState<Int>, endExclusive: Int
) {
    displayStartIndex.value = startIndex
    displayEndExclusive.value = endExclusive
}
