/*
 * Bundles many unrelated zero-argument actions into one function object. SwitchLambda2 stores
 * three untyped captured values and an integer branch, and invoke casts those values to the types
 * the chosen branch needs and then runs that branch. Callers must pair each branch number with
 * arguments of matching types, because a mismatch only fails when invoke runs, not at
 * construction. Captured state holders such as MutableState are read inside invoke, so each call
 * sees their current values. Branches return Unit, a computed value or null, and any branch number
 * outside 0 to 26 falls through to the final branch.
 */
package app.dispatch2

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.Window
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.gestures.Q1_2
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.D0_2
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.h1_2
import androidx.compose.runtime.m0_2
import androidx.compose.runtime.m1_2
import androidx.compose.runtime.n0_2
import androidx.compose.runtime.o0_2
import androidx.compose.runtime.o1_2
import androidx.compose.runtime.q1_2
import androidx.compose.runtime.x_2
import androidx.compose.ui.node.a1_2
import androidx.lifecycle.viewModelScope
import app.support.AppHelper
import co.quanotro.hifly.R
import co.quanotro.hifly.navigation.BiometricConsentConfig
import co.quanotro.hifly.navigation.BiometricConsentSpec
import co.quanotro.hifly.navigation.NavigationTarget
import co.quanotro.hifly.ui.agent.SceneListPageKt
import co.quanotro.hifly.ui.agent.SubtitleFontOption
import co.quanotro.hifly.ui.agent.bean.MaterialType
import co.quanotro.hifly.ui.agent.bean.ProjectAssStyle
import co.quanotro.hifly.ui.agent.bean.ProjectLayer
import co.quanotro.hifly.ui.agent.viewmodel.AgentPanel
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel
import co.quanotro.hifly.ui.assets.ActionRunnable
import co.quanotro.hifly.ui.assets.FlagResetAction
import co.quanotro.hifly.ui.assets.RefreshAssetsStateCoroutine
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModelAction
import co.quanotro.hifly.ui.assets.viewmodel.DeleteVoiceCoroutine
import co.quanotro.hifly.ui.home.bean.HomeScene
import co.quanotro.hifly.ui.home.viewmodel.HomeViewModel
import co.quanotro.hifly.ui.livev2.LiveV2Tracker
import co.quanotro.hifly.ui.livev2.LiveV2UiState
import co.quanotro.hifly.ui.livev2.LiveV2ViewModel
import co.quanotro.hifly.ui.livev2.SubmitLiveV2Coroutine
import co.quanotro.hifly.ui.livev2.bean.LiveV2Route
import co.quanotro.hifly.ui.livev2.bean.LiveV2ScriptSource
import co.quanotro.hifly.ui.livev2.bean.LiveV2Segment
import co.quanotro.hifly.ui.livev2.bean.LiveV2SegmentType
import co.quanotro.hifly.ui.login.LoginMode
import co.quanotro.hifly.ui.login.viewmodel.LoginRequestCoroutine
import co.quanotro.hifly.ui.login.viewmodel.LoginViewModel
import co.quanotro.hifly.ui.user.UserPrivacyAction
import co.quanotro.hifly.utils.Analytics
import co.quanotro.hifly.utils.AudioController
import co.quanotro.hifly.utils.PermissionHelper
import co.quanotro.hifly.utils.ToastThrottle
import java.net.URLEncoder
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs one of several captured actions, chosen by [branch], with the captured arguments.
 */
@Suppress("UNCHECKED_CAST")
class SwitchLambda2(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val branch: Int,
) : () -> Any? {

    /**
     * Fixes the branch at 6, whose code casts the three arguments as composer, change list and
     * providers. The fourth parameter is ignored.
     */
    constructor(composer: x_2, changeList: D0.a_2, providers: h1_2, unused: m0_2) :
        this(composer, changeList, providers, 6)

    /**
     * Dispatches on branch each time it is called. The result is whatever the selected branch's
     * last expression yields, so the same object can return Unit, a Boolean, a list or null
     * depending on its branch.
     */
    override operator fun invoke(): Any? {
        return when (branch) {
            0 -> {
                val anchor = arg1 as androidx.compose.runtime.b_2?
                val reader = arg2 as m1_2
                val parentTrace = arg3 as D0.O_2
                // With no anchor the reader is used from where it stands. Otherwise reader.a gets
                // the distance from reader.t to reader.c(anchor), measured relative to reader.t.
                if (anchor != null) {
                    reader.a(reader.c(anchor) - reader.t)
                }
                // The offset is taken from the last collected node, so an empty node list gives a
                // null offset and leaves the parent frames untouched.
                val nodes = o5.a_2.k(reader, null, reader.t, null)
                val offset = nodes.lastOrNull()?.a
                var frames = parentTrace.p(offset)
                // Replaces only the first parent frame with one built from the offset. For
                // example, nodes [n1, n2] and frames [f1, f2] yield [n1, n2, M0.b_2(null, n2.a),
                // f2].
                if (offset != null && frames.isNotEmpty()) {
                    frames.first()
                    frames = listOf(M0.b_2(null, offset)) + frames.drop(1)
                }
                // Returns the collected nodes followed by the possibly adjusted frames as one
                // list.
                nodes + frames
            }
            1 -> {
                val dismissed = arg1 as AtomicBoolean
                val handler = arg2 as Handler
                val timeoutRunnable = arg3 as Ref.ObjectRef<Runnable?>
                // The flag is set before the callback lookup, so it is already true even when the
                // runnable element is null and the exception below is thrown.
                dismissed.set(true)
                handler.removeCallbacks(
                    timeoutRunnable.element
                        ?: throw UninitializedPropertyAccessException(
                            "lateinit property authPageTimeoutRunnable has not been initialized",
                        ),
                )
                Unit
            }
            2 -> {
                val node = arg1 as androidx.compose.foundation.gestures.l_2
                val animationState = arg2 as Q1_2
                val spec = arg3 as androidx.compose.foundation.gestures.e_2
                val requests = node.s
                // Works from the end of requests.a toward the front. It resumes each waiting
                // request with Unit until one fails the check or the vector runs out.
                while (true) {
                    val vector = requests.a
                    var size = vector.c
                    // An empty vector ends the loop immediately, so no request is resumed.
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    size--
                    val bounds = (vector.a[size] as androidx.compose.foundation.gestures.h_2).a.invoke() as N0.g_2?
                    // Stops at the first request whose bounds are not fully visible yet.
                    if (bounds != null && !node.S0(bounds, node.w)) {
                        break
                    }
                    // The vector is re-read here and the entry at index c - 1 is passed to k. Its
                    // continuation b is then resumed successfully, so the caller suspended on that
                    // request continues.
                    val pending = requests.a
                    (pending.k(pending.c - 1) as androidx.compose.foundation.gestures.h_2).b
                        .resumeWith(Result.success(Unit))
                }
                // node.u is cleared only when R0 returns bounds and those bounds pass the same S0
                // check used for the requests. A null result keeps u set.
                if (node.u) {
                    val focusedBounds = node.R0()
                    if (focusedBounds != null && node.S0(focusedBounds, node.w)) {
                        node.u = false
                    }
                }
                // Runs after the loop on every call, so animationState.e is recomputed from the
                // node and spec whether or not any request was resumed.
                animationState.e = androidx.compose.foundation.gestures.l_2.Q0(node, spec)
                Unit
            }
            3 -> {
                val intervalContentState = arg1 as androidx.compose.runtime.N_2
                val listState = arg2 as LazyListState
                val itemScope = arg3 as androidx.compose.foundation.lazy.c_2
                // The interval content is read from the state holder on each call, so a changed
                // value reaches the key-index map built below.
                val intervalContent = intervalContentState.value as androidx.compose.foundation.lazy.h_2
                val keyIndexMap = D0_2(listState.e.e.value as U9.n_2, intervalContent)
                // Returns the value produced by lazy.j for the current list state, content, item
                // scope and freshly built key-index map.
                androidx.compose.foundation.lazy.j(listState, intervalContent, itemScope, keyIndexMap)
            }
            4 -> {
                val pageContentState = arg1 as MutableState<*>
                val keyState = arg2 as MutableState<*>
                // pageCount is a function rather than a number, so the page count is evaluated at
                // invoke time and converted through Number to Int.
                val pageCount = arg3 as () -> Any?
                androidx.compose.foundation.pager.t_2(
                    pageContentState.value as @Composable PagerScope.(Int) -> Unit,
                    keyState.value as ((Int) -> Any)?,
                    (pageCount() as Number).toInt(),
                )
            }
            5 -> {
                val responder = arg1 as androidx.compose.foundation.relocation.j
                val localRect = androidx.compose.foundation.relocation.j.Q0(
                    responder,
                    arg2 as a1_2,
                    arg3 as androidx.compose.ui.relocation.b_2,
                )
                // When Q0 yields no rectangle, invoke returns null and the container is not
                // consulted.
                if (localRect != null) {
                    val container = responder.o
                    val viewportSize = container.w
                    // If the container's packed size w compares equal to 0L, p0.c_2.c is called
                    // with the placement message before the offset is applied.
                    if (p1.s_2.a(viewportSize, 0L)) {
                        p0.c_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Flipping the sign bits of both packed components negates the offset.
                    localRect.h(container.U0(localRect, container.w) xor 0x8000000080000000uL.toLong())
                } else {
                    null
                }
            }
            // Swaps four pieces of composer and writer state for the duration of composer.H(null,
            // null). Each swap has its own finally block, so all four values are restored in
            // reverse order even if H throws.
            6 -> {
                val composer = arg1 as x_2
                val changeList = arg2 as D0.a_2
                val providers = arg3 as h1_2
                val writer = composer.M
                val previousChangeList = writer.b
                try {
                    // The change list is installed first and restored last, in the outermost
                    // finally, so it stays in place across every inner restore.
                    writer.b = changeList
                    val previousProviders = composer.G
                    val previousByAnchor = composer.o
                    val previousByGroup = composer.v
                    // Both o and v are saved above before being cleared to null, and they are
                    // restored together with G in the middle finally block.
                    composer.o = null
                    composer.v = null
                    try {
                        composer.G = providers
                        val previousImplicitRootStart = writer.e
                        try {
                            // The flag e is forced to false only around the H call and is then put
                            // back to whatever it held before.
                            writer.e = false
                            composer.H(null, null)
                        } finally {
                            writer.e = previousImplicitRootStart
                        }
                    } finally {
                        composer.G = previousProviders
                        composer.o = previousByAnchor
                        composer.v = previousByGroup
                    }
                } finally {
                    writer.b = previousChangeList
                }
                Unit
            }
            7 -> {
                val layer = arg1 as ProjectLayer
                val viewModel = arg2 as SceneListViewModel
                val layerKey = arg3 as String
                // The material type is resolved before the selection changes. Either the key
                // "subtitle" or a TEXT material opens the font panel, and any other layer is only
                // selected.
                val isTextMaterial = MaterialType.fromValue(layer.material_type) == MaterialType.TEXT
                viewModel.selectLayer(layerKey)
                if (layerKey == "subtitle" || isTextMaterial) {
                    viewModel.showPanel(AgentPanel.SUBTITLE_FONT)
                }
                Unit
            }
            8 -> {
                val context = arg1 as Context
                val backStackEntry = arg2 as p2.j
                val navController = arg3 as p2.I_2
                // The throttled error message is issued before navigating back. The context is
                // passed twice, as the first and last argument of m_2.u.
                androidx.compose.runtime.m_2.u(context, R.string.response_error, "getString(...)", ToastThrottle, context)
                SceneListPageKt.navigateBack(backStackEntry, navController)
                Unit
            }
            9 -> {
                val permissions = arg1 as List<String>
                val launcher = arg2 as ManagedActivityResultLauncher<String, *>
                val activity = arg3 as androidx.fragment.app.G_2?
                if (PermissionHelper.isGranted(permissions)) {
                    launcher.launch("audio/*", null)
                } else if (activity != null) {
                    PermissionHelper.request(activity, permissions)
                }
                Unit
            }
            10 -> {
                val onStyleChange = arg1 as (ProjectAssStyle) -> Any?
                val currentStyle = arg2 as ProjectAssStyle?
                val font = arg3 as SubtitleFontOption
                // Keeps the rest of the existing style and replaces only the font name. With no
                // current style, a new style is built from the font name alone.
                val style = currentStyle?.copy(font.fontName) ?: ProjectAssStyle(font.fontName)
                onStyleChange(style)
                Unit
            }
            11 -> {
                val scope = arg1 as CoroutineScope
                val refreshState = arg2 as com.king.ultraswiperefresh.G_2
                val onRefresh = arg3 as () -> Any?
                scope.launch(block = RefreshAssetsStateCoroutine(refreshState, onRefresh, null))
                Unit
            }
            12 -> {
                val viewModel = arg1 as AssetsViewModel
                val selectedIndex = arg2 as o0_2
                val refreshState = arg3 as com.king.ultraswiperefresh.G_2
                // The index is read once at invoke time and passed into the delete coroutine.
                val index = (selectedIndex as q1_2).i()
                val onDone = ActionRunnable(1, refreshState, viewModel)
                val onStart = AssetsViewModelAction(1)
                // The loading flag is set before the request is launched. The ActionRunnable and
                // AssetsViewModelAction instances go to the coroutine as its third and fourth
                // arguments.
                viewModel.setLoading(true)
                viewModel.launchRequest(DeleteVoiceCoroutine(index, viewModel, onStart, onDone, null))
                Unit
            }
            13 -> {
                val consentConfig = arg1 as BiometricConsentConfig
                val createMode = (arg2 as o0_2) as q1_2
                val recordState = arg3 as MutableState<*>
                // A mode of -1 triggers the consent request with a fixed voice spec, plus a
                // FlagResetAction built on the record state.
                if (createMode.i() == -1) {
                    consentConfig.requestConsent.invoke(
                        BiometricConsentSpec(
                            NavigationTarget.Voice,
                            "voice_clone",
                            "digital_asset_voice_create",
                            "record_click",
                            "audio",
                            "request_microphone_permission",
                        ),
                        FlagResetAction(14, recordState),
                    )
                } else if (createMode.i() != 1) {
                    // Any mode other than -1 and 1 becomes 1, and 1 becomes 0, so 0 then 1 then 0
                    // alternates. In either case refreshToggle is flipped only when
                    // AudioController is ready.
                    createMode.j(1)
                    if (AudioController.isReady) {
                        AudioController.current().refreshToggle = !AudioController.current().refreshToggle
                    }
                } else {
                    createMode.j(0)
                    if (AudioController.isReady) {
                        AudioController.current().refreshToggle = !AudioController.current().refreshToggle
                    }
                }
                Unit
            }
            14 -> {
                val navController = arg1 as p2.I_2
                val context = arg2 as Context
                val scene = arg3 as HomeScene
                val title = scene.btn_text
                // A null or blank link does nothing. The checks below run in a fixed order and the
                // first match wins.
                val link = scene.btn_link ?: return Unit
                if (link.isBlank()) return Unit

                // Video and image links parsed by AppHelper take precedence over every text match
                // below.
                val localVideoPath = AppHelper.parseVideoLink(link)
                if (localVideoPath != null) {
                    p2.p_2.e(navController, AppHelper.videoRoute(localVideoPath, title))
                    return Unit
                }

                val localImagePath = AppHelper.parseImageLink(link)
                if (localImagePath != null) {
                    p2.p_2.e(navController, AppHelper.imageRoute(localImagePath))
                    return Unit
                }

                val editVideoRemoteUrl = AppHelper.pageArgument(link, "EditVideoPage")
                if (editVideoRemoteUrl != null) {
                    p2.p_2.e(navController, "EditVideoPage/$editVideoRemoteUrl")
                    return Unit
                }

                val digitalAssetId = AppHelper.pageArgument(link, "LipSyncPage")
                if (digitalAssetId != null) {
                    // The asset id is stored under "analytics_decoration_id" through the chain
                    // from navController.b before navigating. Any null link in that chain skips
                    // the store but not the navigation.
                    navController.b.g()?.b()?.c(digitalAssetId, "analytics_decoration_id")
                    p2.p_2.e(navController, "LipSyncPage")
                    return Unit
                }

                if (link.contains("/picture", ignoreCase = true) || link == "picture") {
                    p2.p_2.e(navController, "PictureTalkingPage")
                    return Unit
                }
                if (link.contains("subtitle-remove", ignoreCase = true)) {
                    p2.p_2.e(navController, "SubtitleRemovePage")
                    return Unit
                }
                if (link.contains("AICoverPage", ignoreCase = true) ||
                    link.contains("ai-cover", ignoreCase = true) ||
                    link.contains("ai_cover", ignoreCase = true) ||
                    link.contains("AI封面", ignoreCase = false)
                ) {
                    p2.p_2.e(navController, "AICoverPage")
                    return Unit
                }
                if (link.contains("video-clone", ignoreCase = true) ||
                    link.contains("VideoClonePage", ignoreCase = true) ||
                    link.contains("视频克隆", ignoreCase = false)
                ) {
                    p2.p_2.e(navController, "VideoClonePage")
                    return Unit
                }

                // Only links that reach this point and start with "http" in any case become a web
                // route. Everything else is handed to AppHelper.openLink.
                if (link.startsWith("http", ignoreCase = true)) {
                    // URLEncoder uses form encoding, so slashes in the URL and title are escaped
                    // and cannot split the "web/title/url" route. Spaces become '+'.
                    val encodedUrl = URLEncoder.encode(link, "UTF-8")
                    // A null or blank button title falls back to the app_name string.
                    val pageTitle = title?.takeUnless { it.isBlank() } ?: context.getString(R.string.app_name)
                    val encodedTitle = URLEncoder.encode(pageTitle, "UTF-8")
                    p2.p_2.e(navController, "web/$encodedTitle/$encodedUrl")
                } else {
                    AppHelper.openLink(link, navController)
                }
                Unit
            }
            15 -> {
                val onSelect = arg1 as (Any?) -> Any?
                val segment = arg2 as LiveV2Segment
                val editing = arg3 as MutableState<Any?>
                // The selected id is reported first and the editing state is cleared afterwards.
                onSelect(segment.id)
                editing.value = null
                Unit
            }
            16 -> {
                val onSelect = arg1 as (Any?) -> Any?
                val value = arg2 as String
                (arg3 as MutableState<Any?>).value = null
                onSelect(value)
                Unit
            }
            17 -> {
                val viewModel = arg1 as LiveV2ViewModel
                val uiStateFlow = viewModel.uiState
                val state = arg2 as MutableState<LiveV2UiState>
                val trimDialogVisible = arg3 as MutableState<Boolean?>
                // Steps 1 and 2 are judged from the passed-in state, while step 3 reads
                // viewModel.uiState directly. A step value outside 1 to 3 does nothing.
                val step = state.value.step
                if (step != 1) {
                    if (step != 2) {
                        if (step == 3) {
                            val value = uiStateFlow.value
                            val audioAsset = value.mediaInfo
                            val config = value.config
                            // Without media info the step-3 click is ignored. With no route
                            // chosen, a toast asks for one.
                            if (audioAsset != null) {
                                val route = value.route
                                if (route == null) {
                                    viewModel.showToast("请选择音频处理方式")
                                } else if (route != LiveV2Route.Original || viewModel.isOriginalRouteAvailable()) {
                                    if (route == LiveV2Route.AiRedub && value.scriptText.trim().isBlank()) {
                                        LiveV2Tracker.trackScriptError("empty")
                                        viewModel.showToast("请输入脚本后再继续")
                                    } else if (!value.isSubmitting) {
                                        val allCost = viewModel.calculateCost()
                                        // Splits the calculated cost by route for tracking. For
                                        // Original with totalCredits 10, creditCostPerTextChange 2
                                        // and 3 edited sentences: trim 4, edit 6, redub 0. With
                                        // total 4 trim becomes 0 rather than -2. AiRedub with
                                        // total 10 gives trim 0, edit 0, redub 10.
                                        val totalCredits = if (route == LiveV2Route.Original) {
                                            (allCost.totalCredits - config.creditCostPerTextChange * allCost.editedSentenceCount).coerceAtLeast(0)
                                        } else {
                                            0
                                        }
                                        val editedSentenceCount = if (route == LiveV2Route.Original) {
                                            config.creditCostPerTextChange * allCost.editedSentenceCount
                                        } else {
                                            0
                                        }
                                        val totalCredits2 = if (route == LiveV2Route.AiRedub) allCost.totalCredits else 0

                                        val cost = mapOf("trim" to totalCredits, "edit" to editedSentenceCount, "redub" to totalCredits2)
                                        // The create-click time is stamped on the current session
                                        // before the route and click events are tracked. With no
                                        // session, only the events are sent.
                                        val trackingRoute = LiveV2Tracker.currentSession()
                                        if (trackingRoute != null) {
                                            trackingRoute.createClickTime = System.currentTimeMillis()
                                            LiveV2Tracker.updateSession(trackingRoute)
                                        }
                                        LiveV2Tracker.trackRoute(route)
                                        val trackingBucket = LiveV2Tracker.routeName(route)
                                        // A blank template id is reported as "pure_subtitle".
                                        val templateId = if (value.templateId.isBlank()) "pure_subtitle" else value.templateId
                                        LiveV2Tracker.track(
                                            "live_create_click",
                                            mapOf(
                                                "route" to trackingBucket,
                                                "template_id" to templateId,
                                                "cost" to cost,
                                            ),
                                        )
                                        // Submission runs in the view model's scope with the
                                        // uiState snapshot read above, so invoke returns before it
                                        // finishes.
                                        viewModel.viewModelScope.launch(
                                            block = SubmitLiveV2Coroutine(viewModel, value, audioAsset, route, null),
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        when (state.value.route) {
                            // With no route chosen at step 2, nothing happens.
                            null -> Unit
                            LiveV2Route.Original -> {
                                // If the Original route is unavailable, the click is silently
                                // ignored.
                                if (viewModel.isOriginalRouteAvailable()) {
                                    val value = uiStateFlow.value
                                    // Only sentence segments that are not deleted count. With zero
                                    // such sentences the ratio is skipped and the flow goes
                                    // straight to step 3.
                                    val count = value.segments.count {
                                        it.type == LiveV2SegmentType.Sentence && !it.deleted
                                    }
                                    // Asks for confirmation when more than 30% of the sentences were changed.
                                    if (count == 0 || !(value.changedSentenceCount().toFloat() / count > 0.3f)) {
                                        viewModel.goToStep(3)
                                    } else {
                                        trimDialogVisible.value = true
                                    }
                                }
                            }
                            LiveV2Route.AiRedub -> {
                                if (state.value.scriptText.trim().isBlank()) {
                                    LiveV2Tracker.trackScriptError("empty")
                                    viewModel.showToast("请输入脚本后再继续")
                                } else if (!state.value.useOriginalVoice && state.value.selectedVoice == null) {
                                    viewModel.showToast("请选择声音")
                                } else {
                                    viewModel.goToStep(3)
                                }
                            }
                        }
                    }
                } else if (state.value.route == null) {
                    viewModel.showToast("请选择一种处理方式")
                } else if (state.value.hasMaterial()) {
                    viewModel.goToStep(2)
                } else {
                    viewModel.showToast("请先上传素材")
                }
                Unit
            }
            18 -> {
                val viewModel = arg1 as LiveV2ViewModel
                val source = arg2 as LiveV2ScriptSource
                (arg3 as MutableState<Any?>).value = null
                // The dialog state is cleared before the script source is applied.
                viewModel.applyScriptSource(source)
                Unit
            }
            19 -> {
                val code = arg1 as MutableState<String>
                val countdown = arg2 as o0_2
                val loginMode = arg3 as MutableState<LoginMode>
                Analytics.track(
                    "login_code_send",
                    mapOf("page_route" to "SmsLoginPage", "phone_area_code" to "86"),
                )
                // The code field is emptied, the countdown is set to 60 and the mode switches to
                // Code, all after the send event is tracked.
                code.value = ""
                (countdown as q1_2).j(60)
                loginMode.value = LoginMode.Code
                Unit
            }
            20 -> {
                val homeViewModel = arg1 as HomeViewModel
                val dialogVisible = arg2 as MutableState<Boolean?>
                val selected = arg3 as MutableState<Any?>
                // The dialog is hidden and the selection cleared before the home data is reloaded.
                dialogVisible.value = false
                selected.value = null
                homeViewModel.reload()
                Unit
            }
            21 -> {
                val listState = arg1 as LazyListState
                val items = arg2 as State<List<*>>
                val total = arg3 as State<Number>
                // With no visible items the index is -1.
                val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
                // Returns true when more items remain and the last visible index is within the
                // final three. For example, with 20 loaded of 50 and last visible index 17, 17 >=
                // 17 gives true. An empty list always yields false.
                items.value.size < total.value.toInt() &&
                    lastVisibleIndex >= items.value.lastIndex - 2 &&
                    items.value.isNotEmpty()
            }
            22 -> {
                val loginViewModel = arg1 as LoginViewModel
                val context = arg2 as Context
                val navController = arg3 as p2.I_2
                val provider = UserPrivacyAction(context, navController)
                val pageState = AssetsViewModelAction(20)
                // The loading flag is set before the login request coroutine is launched with the
                // privacy action and AssetsViewModelAction(20).
                loginViewModel.setLoading(true)
                loginViewModel.launchRequest(LoginRequestCoroutine(loginViewModel, pageState, provider, null))
                Unit
            }
            23 -> {
                val text = arg1 as String
                val onEmpty = arg2 as () -> Any?
                val onNotEmpty = arg3 as () -> Any?
                if (text.length == 0) onEmpty() else onNotEmpty()
                Unit
            }
            24 -> {
                val onChange = arg1 as (Any?, Any?) -> Any?
                val first = arg2 as n0_2
                val second = arg3 as n0_2
                // Both values are read at invoke time and passed to onChange in argument order.
                onChange((first as o1_2).i(), (second as o1_2).i())
                Unit
            }
            25 -> {
                val onDismiss = arg1 as () -> Any?
                val onConfirm = arg2 as (Any?) -> Any?
                val selected = arg3 as o0_2
                // onDismiss runs before onConfirm, which receives the selected index read at
                // invoke time.
                onDismiss()
                onConfirm((selected as q1_2).i())
                Unit
            }
            26 -> {
                val pinner = arg1 as ga.j
                val handshake = arg2 as ga.E_2
                val address = arg3 as ga.a_2
                // A null pinner.b throws NullPointerException here. Otherwise invoke returns what
                // its a call yields for the address's i.d and the handshake's certificates.
                val cleaner = pinner.b!!
                val certificates = handshake.a()
                cleaner.a(address.i.d, certificates)
            }
            else -> {
                // Reached by any branch number not listed above, including negatives.
                val integration = arg1 as y8.i_2
                val view = arg2 as View
                val window = arg3 as Window
                // Work is submitted to the integration's executor only when k is true and b.y is
                // not "posthog-flutter". Otherwise invoke just returns Unit.
                if (integration.k && integration.b.y != "posthog-flutter") {
                    (integration.f.value as ScheduledExecutorService).submit(L.d_2(integration, view, window, 28))
                }
                Unit
            }
        }
    }
}
