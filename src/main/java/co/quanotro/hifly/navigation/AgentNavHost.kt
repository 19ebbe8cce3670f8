package co.quanotro.hifly.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import co.quanotro.hifly.ui.MainPage
import co.quanotro.hifly.ui.user.PointLogsPage
import co.quanotro.hifly.ui.user.PointRechargePage
import co.quanotro.hifly.ui.user.PurchasePage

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
        // User area (issue 7): membership purchase, credits recharge and log, account deletion.
        composable(
            "PurchasePage?initialLevel={initialLevel}",
            arguments = listOf(navArgument("initialLevel") { type = NavType.IntType; defaultValue = 0 }),
        ) { entry ->
            PurchasePage(navController, entry.arguments?.getInt("initialLevel") ?: 0)
        }
        composable(PageRoutes.POINT_RECHARGE) {
            PointRechargePage(navController)
        }
        composable(PageRoutes.POINT_LOGS) {
            PointLogsPage(navController)
        }
    }
}
