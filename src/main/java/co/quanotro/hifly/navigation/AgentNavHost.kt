package co.quanotro.hifly.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import co.quanotro.hifly.ui.MainPage
import co.quanotro.hifly.ui.assets.VoiceClonePage
import co.quanotro.hifly.ui.assets.VoiceCloneResultPage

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
        // assets: recording and cloning a voice into a group (or a new one)
        composable("${PageRoutes.VOICE_CLONE}/{groupId}/{groupTitle}") {
            VoiceClonePage(navController, it.arguments?.getString("groupId"), it.arguments?.getString("groupTitle"))
        }
        composable("${PageRoutes.VOICE_CLONE_RESULT}/{groupId}/{groupTitle}") {
            VoiceCloneResultPage(navController, it.arguments?.getString("groupId"), it.arguments?.getString("groupTitle"))
        }
    }
}
