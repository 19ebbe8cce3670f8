package co.quanotro.hifly.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.compose.util.UiHelpers
import co.quanotro.hifly.ui.MainPage
import co.quanotro.hifly.ui.login.LoginPage

/**
 * The app's navigation host (MainActivity's content): the routes of PageRoutes, starting at the
 * main screen. Each destination joins as its screen comes into the build.
 */
@Composable
fun AgentNavHost(navController: NavHostController) {
    NavHost(navController = navController, startDestination = PageRoutes.MAIN) {
        composable(PageRoutes.MAIN) {
            MainPage(navController)
        }
        // login
        composable(PageRoutes.LOGIN) {
            LoginPage(navController)
        }
        composable(PageRoutes.SMS_LOGIN) {
            UiHelpers.LoginScreen(navController, null)
        }
    }
}
