package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableState
import co.quanotro.hifly.navigation.LoginDialogActions
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2

/**
 * Callback for a picked path: stores an [OpenUploadAction] of the given [kind]
 * in [actionState], then calls [LoginDialogActions.runOrLogin].
 */
class PathSelectHandler(
    private val viewModel: WorkViewModel2,
    private val styleRef2: MutableState<String?>,
    private val loginDialogActions: LoginDialogActions,
    private val actionState: MutableState<OpenUploadAction?>,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(content: String) {
        // The action is stored before runOrLogin, so it is already in place when that call runs.
        actionState.value = OpenUploadAction(viewModel, content, styleRef2, kind)
        loginDialogActions.runOrLogin()
    }
}
