package co.quanotro.hifly.navigation

/**
 * Built by rememberLoginDialogActions; only runOrLogin marks a login as pending.
 */
class LoginDialogActions(
    val dismissLoginDialog: () -> Unit,
    val confirmLogin: () -> Unit,
    val runOrLogin: () -> Unit
)
