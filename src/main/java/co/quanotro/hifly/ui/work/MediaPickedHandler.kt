/*
 * Wraps a picked file in a pending action and hands control on. Each call builds one action from
 * the picked path, stores it in the shared state, and only then invokes the navigator's runOrLogin
 * callback, so the state already holds the new action when that callback runs.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableState
import co.quanotro.hifly.navigation.LoginDialogActions
import co.quanotro.hifly.ui.assets.ActionRunnable
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import github.leavesczy.matisse.MediaType

/**
 * Called with (localPath, MediaType) of a picked file: stores the matching action in [state]
 * and then runs the action held by [navigator].
 */
class MediaPickedHandler(
    private val kind: Int,
    private val viewModel: WorkViewModel2,
    private val navigator: LoginDialogActions,
    private val state: MutableState<Any?>,
) : (String, MediaType) -> Unit {
    /**
     * Kinds 0 and 1 build MediaPickAction with the same arguments except the trailing 0 or 1.
     * Every other kind takes the last branch.
     */
    override fun invoke(path: String, selectedMediaType: MediaType) {
        when (kind) {
            0 -> {
                val action = MediaPickAction(selectedMediaType, viewModel, path, 0)
                state.value = action
                navigator.runOrLogin.invoke()
            }
            1 -> {
                val action = MediaPickAction(selectedMediaType, viewModel, path, 1)
                state.value = action
                navigator.runOrLogin.invoke()
            }
            else -> {
                // In this branch the picked media type is not passed on, only the view model and
                // path.
                val action = ActionRunnable(17, viewModel, path)
                state.value = action
                navigator.runOrLogin.invoke()
            }
        }
    }
}
