package co.quanotro.hifly.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import co.quanotro.hifly.ui.MainPage
import co.quanotro.hifly.ui.agent.AgentScreen
import co.quanotro.hifly.ui.agent.SceneListScreen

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
        // Scene editor (ui/agent): the project overview, then the editor of one scene.
        composable("${PageRoutes.SCENE_LIST}/{ratio}/{projectId}") {
            AgentScreen(navController, it.arguments?.getString("ratio"), it.arguments?.getString("projectId"))
        }
        composable("${PageRoutes.SCENE_EDIT}/{sceneId}/{ratio}") {
            SceneListScreen(navController, it.arguments?.getString("sceneId").orEmpty(), it.arguments?.getString("ratio") ?: "9x16")
        }
    }
}
