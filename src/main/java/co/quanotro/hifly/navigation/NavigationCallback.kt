package co.quanotro.hifly.navigation

import androidx.navigation.NavController

/**
 * The login pages' navigation steps, chosen by kind (the kinds of the same steps in
 * ChunkConverters, the decompiled holder of the app's navigation callbacks):
 * 17 a login succeeded: the page below gets login_success_result (the time in ms, so each success
 *    differs), which rememberLoginDialogActions reads to resume the action that needed login,
 *    then the login page is left;
 * 18 switch to the SMS-code login page in place of LoginPage;
 * any other kind leaves the login page.
 */
class NavigationCallback(private val navController: NavController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            17 -> {
                // Written before the pop, while the page below is still the previous entry.
                navController.previousBackStackEntry?.savedStateHandle
                    ?.set(LOGIN_SUCCESS_RESULT_KEY, System.currentTimeMillis())
                navController.popBackStack()
            }
            18 -> navController.navigate(PageRoutes.SMS_LOGIN) {
                popUpTo(PageRoutes.LOGIN) { inclusive = true }
            }
            else -> navController.popBackStack()
        }
    }
}
