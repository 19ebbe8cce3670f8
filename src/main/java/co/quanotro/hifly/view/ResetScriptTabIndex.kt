/*
 * Sets the selected script tab index back to 0 when the script mode tabs are hidden, and otherwise
 * leaves it unchanged.
 */
package co.quanotro.hifly.view

import androidx.compose.runtime.MutableIntState

private object ResetScriptTabIndex {
    suspend operator fun invoke(
        showScriptModeTabs: Boolean,
        scriptTabSelectedIndex: MutableIntState
    ) {
        if (!showScriptModeTabs) {
            scriptTabSelectedIndex.intValue = 0
        }
    }
}
