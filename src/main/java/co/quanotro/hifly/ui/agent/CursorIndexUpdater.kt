/*
 * Sends the callback the next cursor slot: -1 when tokens is empty, otherwise the current index
 * plus one clamped to 1..tokens.size.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.runtime.State

fun updateCursorIndex(
    tokens: List<String>,
    onCursorIndexChange: ((Int) -> Unit)?,
    cursorIndex: State<Int>
) {
    val totalSlots = tokens.size.coerceAtLeast(1)
    val result = if (tokens.isEmpty()) {
        -1
    } else {
        (cursorIndex.value + 1).coerceIn(1, totalSlots)
    }
    onCursorIndexChange?.invoke(result)
}
