/*
 * Runs the deferred post-login action once a login result exists, an action is pending and the
 * user is logged in.
 */
package co.quanotro.hifly.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import co.quanotro.hifly.base.local.UserManager as FeatureFlags

fun LoginSuccessCheck(
    currentEntry: NavBackStackEntry?,
    loginResult: State<Long>,
    pendingAction: MutableState<Boolean>,
    latestOnAuthenticated: State<() -> Unit>
) {
    if (!(loginResult.value != 0L)) return
    if (!(pendingAction.value)) return
    if (!FeatureFlags.isLoggedIn()) return
    // Clearing the flag and resetting the saved result to 0 before invoking keeps later calls from
    // re-running the action.
    pendingAction.value = false
    val savedStateHandle = currentEntry?.savedStateHandle
    if (savedStateHandle != null) {
        savedStateHandle.set("login_success_result", 0L)
    }
    latestOnAuthenticated.value.invoke()
}
