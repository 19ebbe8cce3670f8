/*
 * Turns an integer route index into the screen composable for that route. Each instance is bound
 * to one index when it is built. Calling it with a back-stack entry renders the matching screen.
 * Route arguments are read from the entry's arguments bundle, and some string arguments are
 * URL-decoded before they are passed on.
 */
package co.quanotro.hifly.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import chart.StateUtils
import co.quanotro.hifly.ui.agent.AgentScreen
import co.quanotro.hifly.ui.agent.SceneListScreen
import co.quanotro.hifly.ui.assets.AssetsKot
import co.quanotro.hifly.ui.assets.AssetsPage
import co.quanotro.hifly.ui.assets.AssetsScreen
import co.quanotro.hifly.ui.livev2.LiveV2Screen
import co.quanotro.hifly.ui.work.CoverGenerationPage
import co.quanotro.hifly.ui.work.LipSyncScreen
import co.quanotro.hifly.ui.work.RequestAuthPage
import co.quanotro.hifly.ui.work.WorkPage
import co.quanotro.hifly.ui.work.WorkScreenModule
import co.quanotro.hifly.ui.work.WorkScreenWithVideoSupport
import diagram.MathUtils
import diagram.TableChartScreen
import download.DownloadScreen
import download.VideoPlayerWithActionPage
import guide.ErrorDetailPage
import guide.ErrorScreen
import home.HomeScreen
import home.LoginTemplateScreen
import login.LoginScreen
import screens.GroupAssetsScreen
import screens.Logger2DetailScreen
import video.VideoPlayerPage
import video.VideoPlayerWithAction
import viewer.ImageViewerPage

/**
 * Holds the controller and a fixed route index. Every branch below passes the same controller to
 * the screen it renders.
 */
class ComposableRouteBuilder(
    private val navController: NavHostController,
    private val routeIndex: Int
) {
    /**
     * Declared as an operator, so an instance can be called like a function from composable
     * content.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Indices 0 through 28 have their own branches. Any other value, including a negative one,
        // falls through to AssetsPage.
        when (routeIndex) {
            0 -> LoginScreen(navController, null)

            1 -> WorkPage(navController)

            // If the bundle is missing, or it has no "decorationStyleId" key, the screen receives
            // null.
            2 -> WorkPage(navController, backStackEntry.arguments?.getString("decorationStyleId"))

            3 -> ErrorScreen(navController, null)

            4 -> HomeScreen(navController, null)

            5 -> LipSyncScreen(navController, null, null, null)

            6 -> DownloadScreen(navController, null, null)

            7 -> co.quanotro.hifly.ui.work.WorkScreen(navController, null, null)

            8 -> WorkScreenWithVideoSupport(
                navController = navController,
                null
            )

            9 -> RequestAuthPage(navController, null, null)

            10 -> CoverGenerationPage(navController)

            11 -> ImageViewerPage(navController, null)

            12 -> LiveV2Screen(navController, null)

            13 -> LoginTemplateScreen(navController, null, null)

            14 -> WorkScreenModule(navController, null)

            15 -> Logger2DetailScreen(
                navController = navController,
                initialLevel = backStackEntry.arguments?.getInt("initialLevel") ?: 0,
                null
            )

            16 -> StateUtils(navController = navController, null)

            17 -> MathUtils(navController = navController, null)

            18 -> AgentScreen(
                navController = navController,
                initialRatio = backStackEntry.arguments?.getString("ratio"),
                initialProjectId = backStackEntry.arguments?.getString("projectId"),
                null
            )

            // The screen's projectId parameter is filled from the "sceneId" argument key.
            19 -> SceneListScreen(
                navController = navController,
                projectId = backStackEntry.arguments?.getString("sceneId"),
                initialRatio = backStackEntry.arguments?.getString("ratio")
            )

            // The title is passed as stored. Only videoUrl goes through URLDecoder with UTF-8,
            // which turns "a%2Fb+c" into "a/b c". A malformed percent sequence makes decode throw
            // IllegalArgumentException during composition.
            20 -> VideoPlayerPage(
                navController = navController,
                videoTitle = backStackEntry.arguments?.getString("title"),
                videoUrl = backStackEntry.arguments?.getString("videoUrl")?.let { java.net.URLDecoder.decode(it, "UTF-8") },
                null
            )

            // shortcutId is passed raw. videoUrl and targetUrl are decoded the same way as in
            // route 20.
            21 -> VideoPlayerWithActionPage(
                navController = navController,
                shortcutId = backStackEntry.arguments?.getString("shortcutId"),
                videoUrl = backStackEntry.arguments?.getString("videoUrl")?.let { java.net.URLDecoder.decode(it, "UTF-8") },
                targetUrl = backStackEntry.arguments?.getString("targetUrl")?.let { java.net.URLDecoder.decode(it, "UTF-8") }
            )

            // shortcutId is read from the "decorationStyleId" key. previewUrl, title and
            // description are URL-decoded, each independently, so any one may be null.
            22 -> ErrorDetailPage(
                navController = navController,
                shortcutId = backStackEntry.arguments?.getString("decorationStyleId"),
                previewUrl = backStackEntry.arguments?.getString("previewUrl")?.let { java.net.URLDecoder.decode(it, "UTF-8") },
                title = backStackEntry.arguments?.getString("title")?.let { java.net.URLDecoder.decode(it, "UTF-8") },
                description = backStackEntry.arguments?.getString("description")?.let { java.net.URLDecoder.decode(it, "UTF-8") }
            )

            // All five string arguments are URL-decoded, and each becomes null when its key is
            // absent.
            23 -> VideoPlayerWithAction(
                navController = navController,
                targetUrl = backStackEntry.arguments?.getString("targetUrl")?.let { java.net.URLDecoder.decode(it, "UTF-8") },
                previewUrl = backStackEntry.arguments?.getString("previewUrl")?.let { java.net.URLDecoder.decode(it, "UTF-8") },
                title = backStackEntry.arguments?.getString("title")?.let { java.net.URLDecoder.decode(it, "UTF-8") },
                description = backStackEntry.arguments?.getString("description")?.let { java.net.URLDecoder.decode(it, "UTF-8") },
                btnText = backStackEntry.arguments?.getString("btnText")?.let { java.net.URLDecoder.decode(it, "UTF-8") }
            )

            // groupId and groupTitle are passed as stored, without decoding.
            24 -> AssetsScreen(
                navController = navController,
                groupId = backStackEntry.arguments?.getString("groupId"),
                groupTitle = backStackEntry.arguments?.getString("groupTitle"),
                null
            )

            25 -> TableChartScreen(navController, null, null)

            // Uses the same two argument keys as route 24, also undecoded, but renders a different
            // screen.
            26 -> GroupAssetsScreen(
                navController = navController,
                groupId = backStackEntry.arguments?.getString("groupId"),
                groupTitle = backStackEntry.arguments?.getString("groupTitle"),
                null
            )

            // Only the controller is passed here, so AssetsKot runs with the defaults of its other
            // parameters.
            27 -> AssetsKot(
                navController = navController
            )

            // Same composable as route 27, but with group arguments. Only groupTitle is
            // URL-decoded. groupId and groupMembers are passed as stored.
            28 -> AssetsKot(
                navController = navController,
                groupId = backStackEntry.arguments?.getString("groupId"),
                groupTitle = backStackEntry.arguments?.getString("groupTitle")?.let { java.net.URLDecoder.decode(it, "UTF-8") },
                groupMembers = backStackEntry.arguments?.getString("groupMembers")
            )

            else -> AssetsPage(
                navController = navController
            )
        }
    }
}
