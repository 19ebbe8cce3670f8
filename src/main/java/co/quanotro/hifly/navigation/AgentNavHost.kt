package co.quanotro.hifly.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.compose.util.UiHelpers
import co.quanotro.hifly.ui.MainPage
import co.quanotro.hifly.ui.test.TestPage
import co.quanotro.hifly.ui.test.sample.MatisseSample
import co.quanotro.hifly.ui.test.sample.UltraSwipeRefreshSample
import co.quanotro.hifly.ui.test.sample.VideoSample
import co.quanotro.hifly.ui.login.LoginPage
import co.quanotro.hifly.ui.user.UnsubscribePage
import co.quanotro.hifly.ui.agent.AgentScreen
import androidx.navigation.navArgument
import co.quanotro.hifly.ui.user.PointLogsPage
import co.quanotro.hifly.ui.user.PointRechargePage
import co.quanotro.hifly.ui.user.PurchasePage
import co.quanotro.hifly.ui.work.LipSyncScreen
import co.quanotro.hifly.ui.work.WorkScreen
import co.quanotro.hifly.ui.work.AiCoverPage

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
        // analytics area: the developer sample pages
        composable(PageRoutes.TEST) { TestPage(navController) }
        composable(PageRoutes.REFRESH) { UltraSwipeRefreshSample(navController) }
        composable(PageRoutes.MATISSE) { MatisseSample(navController) }
        composable(PageRoutes.VIDEO) { VideoSample(navController) }
        // login
        composable(PageRoutes.LOGIN) {
            LoginPage(navController)
        }
        composable(PageRoutes.SMS_LOGIN) {
            UiHelpers.LoginScreen(navController, null)
        }
        composable(PageRoutes.UNSUBSCRIBE) {
            UnsubscribePage(navController)
        }
        // Scene editor (ui/agent): the project overview, then the editor of one scene.
        composable("${PageRoutes.SCENE_LIST}/{ratio}/{projectId}") {
            AgentScreen(navController, it.arguments?.getString("ratio"), it.arguments?.getString("projectId"))
        }
        // User area (issue 7): membership purchase, credits recharge and credits log.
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
        // Creation tools (ui/work): lip-sync, picture talking and singing, subtitle removal, video clone, AI cover.
        composable(PageRoutes.LIP_SYNC) { LipSyncScreen(navController) }
        composable(PageRoutes.PICTURE_TALKING) { WorkScreen(navController) }
        composable(PageRoutes.AI_COVER) { AiCoverPage(navController) }
    }
}
