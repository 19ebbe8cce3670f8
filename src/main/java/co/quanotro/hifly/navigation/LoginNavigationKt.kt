@file:JvmName("LoginNavigationKt")

package co.quanotro.hifly.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState

/**
 * Saved-state key of the login success result
 */
const val LOGIN_SUCCESS_RESULT_KEY = "login_success_result"

/**
 * Login dialog actions
 */
@Composable
fun rememberLoginDialogActions(
    navHostController: NavHostController,
    onAuthenticated: () -> Unit
): LoginDialogActions {
    // Reading the entry as state recomposes this on every back stack change, so the result flow
    // below always follows the current entry.
    val entry = navHostController.currentBackStackEntryAsState().value
    // Lets the effect call the newest callback without restarting when the caller passes a new
    // lambda.
    val currentOnAuthenticated = rememberUpdatedState(onAuthenticated)
    // Saveable so a login started by runOrLogin stays pending across recreation.
    val pendingLogin = rememberSaveable { mutableStateOf(false) }

    // 监听登录成功结果
    val loginSuccessResult = remember(entry) {
        // 0L means no result; any other value counts as a login success.
        entry?.savedStateHandle?.getStateFlow(LOGIN_SUCCESS_RESULT_KEY, 0L)
    }
    // With no entry, a constant 0L keeps the effect idle.
    val loginSuccessState = loginSuccessResult?.collectAsState() ?: remember { mutableStateOf(0L) }
    val loginSuccessValue = loginSuccessState.value

    LaunchedEffect(loginSuccessValue) {
        // Acts only when runOrLogin started the login and the user is now logged in; a result
        // after dismissLoginDialog or confirmLogin is ignored. The result is reset to 0L, so the
        // next success fires again, even if it stores the same value.
        LoginSuccessCheck(entry, loginSuccessState, pendingLogin, currentOnAuthenticated)
    }

    val onDismissLoginDialog = { pendingLogin.value = false }
    val onConfirmLoginRequired = { navigateToLogin(navHostController) }
    // A signed-in user's action runs at once; otherwise it waits for the login.
    val onRunRequested = {
        if (co.quanotro.hifly.App.appViewModel.isLogin().value) {
            currentOnAuthenticated.value()
        } else {
            pendingLogin.value = true
            navigateToLogin(navHostController)
        }
    }

    return LoginDialogActions(
        dismissLoginDialog = onDismissLoginDialog,
        confirmLogin = onConfirmLoginRequired,
        runOrLogin = onRunRequested
    )
}

/**
 * Navigate to login screen from anywhere
 */
fun navigateToLogin(navController: NavHostController) {
    // ✅ 先检查当前页面是否已经是登录页面
    val currentEntry = navController.currentBackStackEntry
    val currentRoute = currentEntry?.destination?.route
    // Already on LoginPage, so nothing to do.
    if (currentRoute == "LoginPage") {
        return
    }

    navController.navigate("LoginPage") {
        launchSingleTop = true
    }
}
