package co.quanotro.hifly.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.compose.util.UiHelpers
import co.quanotro.hifly.ui.MainPage
import co.quanotro.hifly.ui.work.WorkInfoPage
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
import co.quanotro.hifly.ui.home.ScenePreviewLink
import co.quanotro.hifly.ui.home.ScenePreviewPage
import co.quanotro.hifly.ui.home.ShortcutPreviewPage
import co.quanotro.hifly.ui.home.VideoTransitLink
import co.quanotro.hifly.ui.home.VideoTransitPage
import co.quanotro.hifly.ui.projects.ProjectListPage
import co.quanotro.hifly.ui.web.WebPage
import java.net.URLDecoder
import co.quanotro.hifly.ui.assets.VoiceClonePage
import co.quanotro.hifly.ui.assets.VoiceCloneResultPage
import co.quanotro.hifly.ui.livev2.LiveV2Screen
import co.quanotro.hifly.ui.agent.SceneListScreen
import co.quanotro.hifly.ui.work.LipSyncScreen
import co.quanotro.hifly.ui.work.WorkScreen
import co.quanotro.hifly.ui.work.AiCoverPage
import co.quanotro.hifly.ui.work.WorkScreenWithVideoSupport
import co.quanotro.hifly.ui.work.WorkPage
import co.quanotro.hifly.ui.assets.AssetsScreen
import co.quanotro.hifly.ui.assets.AssetsTabScreen
import co.quanotro.hifly.ui.assets.ActorPhotoCreatePage
import co.quanotro.hifly.ui.assets.DigitalHumanGroupDetailPage
import co.quanotro.hifly.ui.work.PictureSingingPage
import co.quanotro.hifly.ui.work.VideoClonePage
import co.quanotro.hifly.ui.work.GuestGuideVoiceoverPage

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
        // User area: membership purchase, credits recharge and credits log.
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

        // Home area: the web page (agreement, privacy and service links), the shortcut and scene
        // previews, the video transit page, the project list.
        composable("web/{title}/{webUrl}") { entry ->
            // Callers encode both parts as form data (URLEncoder), so both are decoded the same way.
            val title = entry.arguments?.getString("title")?.let { URLDecoder.decode(it, "UTF-8") }
            val webUrl = entry.arguments?.getString("webUrl")?.let { URLDecoder.decode(it, "UTF-8") }
            // The page is composed only when both url and title are there.
            if (webUrl != null && title != null) {
                WebPage(navController, webUrl = webUrl, title = title)
            }
        }
        composable(PageRoutes.PROJECT_LIST) {
            ProjectListPage(navController)
        }
        composable("ShortcutPreviewPage/{shortcutId}/{videoUrl}/{targetUrl}") { entry ->
            ShortcutPreviewPage(
                navController,
                shortcutId = entry.arguments?.getString("shortcutId"),
                videoUrl = entry.arguments?.getString("videoUrl")?.let { URLDecoder.decode(it, "UTF-8") },
                targetUrl = entry.arguments?.getString("targetUrl")?.let { URLDecoder.decode(it, "UTF-8") },
            )
        }
        composable("ScenePreviewPage/{decorationStyleId}?previewUrl={previewUrl}&title={title}&description={description}") { entry ->
            val args = entry.arguments
            ScenePreviewPage(
                navController,
                ScenePreviewLink(
                    decorationStyleId = args?.getString("decorationStyleId").orEmpty(),
                    previewUrl = args?.getString("previewUrl")?.let { URLDecoder.decode(it, "UTF-8") },
                    title = args?.getString("title")?.let { URLDecoder.decode(it, "UTF-8") },
                    description = args?.getString("description")?.let { URLDecoder.decode(it, "UTF-8") },
                ),
            )
        }
        composable("VideoTransitPage?targetUrl={targetUrl}&previewUrl={previewUrl}&title={title}&description={description}&btnText={btnText}") { entry ->
            val args = entry.arguments
            VideoTransitPage(
                navController,
                VideoTransitLink(
                    targetUrl = args?.getString("targetUrl")?.let { URLDecoder.decode(it, "UTF-8") }.orEmpty(),
                    previewUrl = args?.getString("previewUrl")?.let { URLDecoder.decode(it, "UTF-8") }.orEmpty(),
                    title = args?.getString("title")?.let { URLDecoder.decode(it, "UTF-8") }.orEmpty(),
                    description = args?.getString("description")?.let { URLDecoder.decode(it, "UTF-8") },
                    btnText = args?.getString("btnText")?.let { URLDecoder.decode(it, "UTF-8") },
                ),
            )
        }
        // works: a work's page, opened from the works list (the title and the URL come encoded as
        // one segment each; the title is decoded by the navigation's own argument decoding).
        composable("${PageRoutes.WORK_INFO}/{title}/{videoUrl}") {
            WorkInfoPage(navController, it.arguments?.getString("title"), it.arguments?.getString("videoUrl"))
        }
        // assets: recording and cloning a voice into a group (or a new one); the group's title
        // comes encoded as one segment and is decoded by the navigation's own argument decoding.
        composable("${PageRoutes.VOICE_CLONE}/{groupId}/{groupTitle}") {
            VoiceClonePage(navController, it.arguments?.getString("groupId"), it.arguments?.getString("groupTitle"))
        }
        composable("${PageRoutes.VOICE_CLONE_RESULT}/{groupId}/{groupTitle}") {
            VoiceCloneResultPage(navController, it.arguments?.getString("groupId"), it.arguments?.getString("groupTitle"))
        }
        // Live video wizard (ui/livev2)
        composable(PageRoutes.LIVE_V2) {
            LiveV2Screen(navController)
        }
        composable("${PageRoutes.SCENE_EDIT}/{sceneId}/{ratio}") {
            SceneListScreen(navController, it.arguments?.getString("sceneId").orEmpty(), it.arguments?.getString("ratio") ?: "9x16")
        }
        // Creation tools (ui/work): lip-sync, picture talking and singing, subtitle removal, video clone, AI cover.
        composable(PageRoutes.LIP_SYNC) { LipSyncScreen(navController) }
        composable(PageRoutes.PICTURE_TALKING) { WorkScreen(navController) }
        composable(PageRoutes.AI_COVER) { AiCoverPage(navController) }
        // Creation tools: subtitle removal.
        composable(PageRoutes.SUBTITLE_REMOVE) { WorkScreenWithVideoSupport(navController) }
        // Creation tools: lip-sync (from the home page, or a home template's decoration style).
        composable(PageRoutes.EDIT_VIDEO) { WorkPage(navController) }
        composable("${PageRoutes.EDIT_VIDEO}/{decorationStyleId}") { WorkPage(navController, it.arguments?.getString("decorationStyleId")) }
        // Digital assets: a digital human made from a video, alone or into a group (the group's
        // title comes encoded).
        composable(PageRoutes.ACTOR_VIDEO_CREATE) { AssetsScreen(navController) }
        composable("${PageRoutes.ACTOR_VIDEO_CREATE}/{groupId}/{groupTitle}/{groupMembers}") {
            AssetsScreen(
                navController,
                it.arguments?.getString("groupId"),
                it.arguments?.getString("groupTitle")?.let { title -> URLDecoder.decode(title, "UTF-8") },
                it.arguments?.getString("groupMembers"),
            )
        }
        // Digital assets: the assets screen (voices, the public voice library, digital humans) and
        // one group of digital humans (its title comes encoded).
        composable(PageRoutes.ASSETS) { AssetsTabScreen(navController) }
        composable("${PageRoutes.DIGITAL_HUMAN_GROUP_DETAIL}/{groupId}/{groupTitle}") {
            DigitalHumanGroupDetailPage(
                navController,
                it.arguments?.getString("groupId"),
                it.arguments?.getString("groupTitle")?.let { title -> URLDecoder.decode(title, "UTF-8") },
            )
        }
        // Digital assets: a digital human made from a photo, alone (the bare route, which the
        // decompiled graph sent to its default screen) or into a group.
        composable(PageRoutes.ACTOR_PHOTO_CREATE) { ActorPhotoCreatePage(navController) }
        composable("${PageRoutes.ACTOR_PHOTO_CREATE}/{groupId}/{groupTitle}/{groupMembers}") {
            ActorPhotoCreatePage(
                navController,
                it.arguments?.getString("groupId"),
                it.arguments?.getString("groupTitle")?.let { title -> URLDecoder.decode(title, "UTF-8") },
                it.arguments?.getString("groupMembers"),
            )
        }
        // Creation tools: picture singing, video clone, the guest guide voice-over.
        composable(PageRoutes.PICTURE_SINGING) { PictureSingingPage(navController) }
        composable(PageRoutes.VIDEO_CLONE) { VideoClonePage(navController) }
        composable(PageRoutes.GUEST_GUIDE_VOICEOVER) { GuestGuideVoiceoverPage(navController) }
    }
}
