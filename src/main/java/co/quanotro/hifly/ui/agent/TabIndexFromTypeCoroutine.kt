/*
 * Type 1 selects tab 1; any other type, null included, selects tab 0.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.runtime.MutableState

/**
 * 同步类型到 Tab
 */
private fun tabIndexFromType(
    currentType: Int?,
    tabIndex: MutableState<Int>
) {
    tabIndex.value = when (currentType) {
        1 -> 1
        else -> 0
    }
}
