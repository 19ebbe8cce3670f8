/*
 * Builds the navigation graph and two related actions, chosen by the kind fixed at construction.
 * Kind 0 receives the NavHost builder and passes each route pattern together with a content
 * lambda: DestinationContentLambda with kinds 0 to 9, or ComposableRouteBuilder with kinds 0 to
 * 29, each wrapped by J0.h_2 with its own constant. Kind 1 takes a message string, shows it
 * through ToastThrottle, and then calls navController.d with the "SmsLoginPage" route registered
 * in kind 0. Any other kind sizes a lazy list from ErrorScreenHelper.items and renders each row
 * with DestinationContentLambda kind 10.
 */
package co.quanotro.hifly.navigation

import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.ui.agent.AgentLambdaDispatcher
import co.quanotro.hifly.utils.ToastThrottle
import p2.F_2
import p2.I_2
import p2.P_2
import p2.g_2
import p2.h_2
import test.ErrorScreenHelper

/** 按 kind 分发：构建 NavHost 路由图、提示后跳转短信登录页、生成测试列表项。 */
class NavHostGraphLambda(val navController: I_2, val kind: Int) : O9.c_2 {
    /**
     * invoke casts p1 to the type its kind expects, so an argument of any other type throws
     * ClassCastException; every branch returns Unit.
     */
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                val NavHost = p1 as F_2
        // Each entry pairs a route pattern with a content lambda bound to this same navController.
        // The names in braces are the values the destination reads, for example groupId and
        // groupTitle for DigitalHumanGroupDetailPage.
        T.e_2.R(NavHost, "main", null, J0.h_2(-24770047, DestinationContentLambda(navController, 0), true), 254)
        T.e_2.R(
            NavHost,
            "home",
            null,
            J0.h_2(-650496662, ComposableRouteBuilder(navController, 4), true),
            254
        )
        T.e_2.R(NavHost, "work", null, J0.h_2(-1312086135, ComposableRouteBuilder(navController, 14), true), 254)
        T.e_2.R(
            NavHost,
            "assets",
            null,
            J0.h_2(-1973675608, ComposableRouteBuilder(navController, 25), true),
            254
        )
        // ActorVideoCreatePage is registered twice: once bare with kind 27, and once with three
        // path segments with kind 28. The two forms therefore each have their own content lambda.
        T.e_2.R(
            NavHost,
            "ActorVideoCreatePage",
            null,
            J0.h_2(1659702215, ComposableRouteBuilder(navController, 27), true),
            254
        )
        T.e_2.R(
            NavHost,
            "ActorVideoCreatePage/{groupId}/{groupTitle}/{groupMembers}",
            null,
            J0.h_2(998112742, ComposableRouteBuilder(navController, 28), true),
            254
        )
        T.e_2.R(
            NavHost,
            "ActorPhotoCreatePage",
            null,
            J0.h_2(336523269, ComposableRouteBuilder(navController, 29), true),
            254
        )
        // The photo route with segments is the only one of its pair served by
        // DestinationContentLambda. Its kind 1 URL-decodes groupTitle but passes groupId and
        // groupMembers unchanged.
        T.e_2.R(
            NavHost,
            "ActorPhotoCreatePage/{groupId}/{groupTitle}/{groupMembers}",
            null,
            J0.h_2(-325066204, DestinationContentLambda(navController, 1), true),
            254
        )
        T.e_2.R(
            NavHost,
            "DigitalHumanGroupDetailPage/{groupId}/{groupTitle}",
            null,
            J0.h_2(-986655677, DestinationContentLambda(navController, 2), true),
            254
        )
        T.e_2.R(
            NavHost,
            "user",
            null,
            J0.h_2(-1648245150, DestinationContentLambda(navController, 3), true),
            254
        )

        // DestinationContentLambda kind 4 decodes webUrl and shows the page only when both title
        // and webUrl are present, so callers must encode the URL before placing it in this route.
        T.e_2.R(
            NavHost,
            "web/{title}/{webUrl}",
            null,
            J0.h_2(-529777674, DestinationContentLambda(navController, 4), true),
            254
        )
        T.e_2.R(
            NavHost,
            "test",
            null,
            J0.h_2(-1191367147, DestinationContentLambda(navController, 5), true),
            254
        )
        T.e_2.R(
            NavHost,
            "refreshSample",
            null,
            J0.h_2(-1852956620, DestinationContentLambda(navController, 6), true),
            254
        )
        T.e_2.R(
            NavHost,
            "matisseSample",
            null,
            J0.h_2(1780421203, DestinationContentLambda(navController, 7), true),
            254
        )
        T.e_2.R(
            NavHost,
            "videoSample",
            null,
            J0.h_2(1118831730, DestinationContentLambda(navController, 8), true),
            254
        )
        T.e_2.R(
            NavHost,
            "LoginPage",
            null,
            J0.h_2(457242257, DestinationContentLambda(navController, 9), true),
            254
        )
        // SmsLoginPage is also the route that kind 1 of this class navigates to after its toast.
        T.e_2.R(
            NavHost,
            "SmsLoginPage",
            null,
            J0.h_2(-204347216, ComposableRouteBuilder(navController, 0), true),
            254
        )
        T.e_2.R(
            NavHost,
            "EditVideoPage",
            null,
            J0.h_2(-865936689, ComposableRouteBuilder(navController, 1), true),
            254
        )
        T.e_2.R(
            NavHost,
            "EditVideoPage/{decorationStyleId}",
            null,
            J0.h_2(-1527526162, ComposableRouteBuilder(navController, 2), true),
            254
        )
        T.e_2.R(
            NavHost,
            "GuestGuideVoiceoverPage",
            null,
            J0.h_2(2105851661, ComposableRouteBuilder(navController, 3), true),
            254
        )
        T.e_2.R(
            NavHost,
            "LipSyncPage",
            null,
            J0.h_2(435785143, ComposableRouteBuilder(navController, 5), true),
            254
        )
        T.e_2.R(
            NavHost,
            "PictureSingingPage",
            null,
            J0.h_2(-225804330, ComposableRouteBuilder(navController, 6), true),
            254
        )
        T.e_2.R(
            NavHost,
            "PictureTalkingPage",
            null,
            J0.h_2(-887393803, ComposableRouteBuilder(navController, 7), true),
            254
        )
        T.e_2.R(
            NavHost,
            "SubtitleRemovePage",
            null,
            J0.h_2(-1548983276, ComposableRouteBuilder(navController, 8), true),
            254
        )
        T.e_2.R(
            NavHost,
            "VideoClonePage",
            null,
            J0.h_2(2084394547, ComposableRouteBuilder(navController, 9), true),
            254
        )
        T.e_2.R(
            NavHost,
            "AICoverPage",
            null,
            J0.h_2(1422805074, ComposableRouteBuilder(navController, 10), true),
            254
        )
        T.e_2.R(
            NavHost,
            "ProjectListPage",
            null,
            J0.h_2(761215601, ComposableRouteBuilder(navController, 11), true),
            254
        )
        T.e_2.R(
            NavHost,
            "LiveV2Page",
            null,
            J0.h_2(99626128, ComposableRouteBuilder(navController, 12), true),
            254
        )
        T.e_2.R(
            NavHost,
            "UnsubscribePage",
            null,
            J0.h_2(-561963345, ComposableRouteBuilder(navController, 13), true),
            254
        )
        // PurchasePage is the only entry given a non-null argument list, built from P_2.IntType
        // with 0 and true, and the only one passing 252 instead of 254 as the last value. Here
        // initialLevel is a query parameter rather than a path segment.
        T.e_2.R(
            NavHost,
            "PurchasePage?initialLevel={initialLevel}",
            listOf(
                g_2(h_2(P_2.IntType, 0, true))
            ),
            J0.h_2(-1223552818, ComposableRouteBuilder(navController, 15), true),
            252
        )
        T.e_2.R(
            NavHost,
            "PointRechargePage",
            null,
            J0.h_2(1401347960, ComposableRouteBuilder(navController, 16), true),
            254
        )
        T.e_2.R(
            NavHost,
            "PointLogsPage",
            null,
            J0.h_2(739758487, ComposableRouteBuilder(navController, 17), true),
            254
        )
        // SceneListPage and SceneEditPage put ratio in different positions, so callers must build
        // each route in its own pattern's order.
        T.e_2.R(
            NavHost,
            "SceneListPage/{ratio}/{projectId}",
            null,
            J0.h_2(78169014, ComposableRouteBuilder(navController, 18), true),
            254
        )
        T.e_2.R(
            NavHost,
            "SceneEditPage/{sceneId}/{ratio}",
            null,
            J0.h_2(-583420459, ComposableRouteBuilder(navController, 19), true),
            254
        )
        // 视频作品页面路由
        T.e_2.R(
            NavHost,
            "WorkInfoPage/{title}/{videoUrl}",
            null,
            J0.h_2(-1245009932, ComposableRouteBuilder(navController, 20), true),
            254
        )
        // 快捷方式预览页面
        T.e_2.R(
            NavHost,
            "ShortcutPreviewPage/{shortcutId}/{videoUrl}/{targetUrl}",
            null,
            J0.h_2(-1906599405, ComposableRouteBuilder(navController, 21), true),
            254
        )
        // 场景预览页面路由（带参数）
        T.e_2.R(
            NavHost,
            "ScenePreviewPage/{decorationStyleId}?previewUrl={previewUrl}&title={title}&description={description}",
            null,
            J0.h_2(1726778418, ComposableRouteBuilder(navController, 22), true),
            254
        )
        // 过渡页面路由
        T.e_2.R(
            NavHost,
            "VideoTransitPage?targetUrl={targetUrl}&previewUrl={previewUrl}&title={title}&description={description}&btnText={btnText}",
            null,
            J0.h_2(1065188945, ComposableRouteBuilder(navController, 23), true),
            254
        )
                // 声音克隆页面路由
                T.e_2.R(
                    NavHost,
                    "VoiceClonePage/{groupId}/{groupTitle}",
                    null,
                    J0.h_2(403599472, ComposableRouteBuilder(navController, 24), true),
                    254
                )
                // 克隆结果页面路由
                T.e_2.R(
                    NavHost,
                    "VoiceCloneResultPage/{groupId}/{groupTitle}",
                    null,
                    J0.h_2(-257990001, ComposableRouteBuilder(navController, 26), true),
                    254
                )
                // This branch creates ComposableRouteBuilder exactly once with each kind from 0 to
                // 29, and DestinationContentLambda once with each kind from 0 to 9. Reusing a kind
                // would give two routes the same content.
                return Unit
            }
            1 -> {
                // p1 is the toast text. The toast is issued through ToastThrottle with the
                // BaseApplication instance before navController.d is called with "SmsLoginPage"
                // and an AgentLambdaDispatcher of kind 21.
                val msg = p1 as String
        ToastThrottle.showThrottled(BaseApplication.Companion.getInstance(), msg)
        navController.d("SmsLoginPage", AgentLambdaDispatcher(21))
        return Unit
            }
            else -> {
                val LazyColumn = p1 as androidx.compose.foundation.lazy.h_2
        val ITEMS = ErrorScreenHelper.items
        // The item count is ErrorScreenHelper.items.size, and the kind 10 row lambda indexes the
        // same list, so each index from 0 to size minus 1 maps to exactly one entry.
        androidx.compose.foundation.lazy.h_2.f(LazyColumn, ITEMS.size, J0.h_2(779168793, DestinationContentLambda(navController, 10), true))
        return Unit
            }
        }
    }
}
