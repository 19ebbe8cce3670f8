/*
 * Tab click callback: stores the chosen index and, for tab 1 only, launches editorCore with the
 * current result and the mine state.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.work.api.CoverTemplate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TabChangeHandler(
    private val tab: MutableIntState,
    private val result: MutableState<CoverTemplate?>,
    private val scope: CoroutineScope,
    private val mine: MutableState<CoverTemplate?>,
) : (Int) -> Unit {
    override fun invoke(intValue: Int) {
        tab.intValue = intValue
        if (intValue == 1) {
            // Read at click time, so the coroutine uses the template selected then.
            val value = result.value
            scope.launch {
                editorCore(value, mine)
            }
        }
    }
}
