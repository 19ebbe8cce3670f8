/*
 * Wraps goBack as a no-argument callback. The navigation controller, page, edit-mode, result, mine
 * and tab state and a coroutine scope are captured at construction and passed on unchanged on each
 * invocation.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

class GoBackAction(
    private val nav: NavHostController,
    private val page: MutableState<Int>,
    private val editMode: MutableState<Boolean>,
    private val result: MutableState<Any?>,
    private val scope: CoroutineScope,
    private val mine: MutableState<Any?>,
    private val tab: MutableIntState
) : () -> Unit {
    override fun invoke() {
        goBack(this.nav, this.page, this.editMode, this.result, this.scope, this.mine, this.tab)
    }
}
