package co.quanotro.hifly.navigation

/**
 * Built by rememberLoginDialogActions; only runOrLogin marks a login as pending.
 */
class LoginDialogActions(
    val dismissLoginDialog: () -> Unit,
    val confirmLogin: () -> Unit,
    val runOrLogin: () -> Unit
) {
    // assets area: runs action at once for a signed-in user; otherwise asks for the login (runOrLogin).
    fun runOrLogin(action: () -> Unit) {
        if (co.quanotro.hifly.App.appViewModel.isLogin().value) action() else runOrLogin.invoke()
    }
}
