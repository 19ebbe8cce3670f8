/*
 * Reports type 1 for tab 1 and type 2 for every other tab.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.runtime.MutableState

internal fun typeChange(
    onTypeChange: (Int) -> Unit,
    tabIndex: MutableState<Int>
) {
    if (tabIndex.value == 1) {
        onTypeChange(1)
    } else {
        onTypeChange(2)
    }
}
