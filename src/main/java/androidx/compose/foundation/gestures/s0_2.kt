/*
 * Bundles many unrelated callbacks into one function object: kind picks a branch, which casts the
 * five stored arguments and the input p to the types that branch needs. The branches cover a step
 * that updates Ref values through k1_2, drawing a text cursor, filling a text field builder,
 * starting an upload, filling a lazy list, wiring MediaPlayer listeners for preview and trial
 * playback, a lip sync generate click, selecting a recommended video, preparing a WebView, and
 * handing entries to r2.l_2 in order. The object holds no state besides its constructor arguments.
 * Anything that must persist across calls lives in the Ref and Compose state objects the caller
 * passes in.
 */
package androidx.compose.foundation.gestures

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.WebView

import androidx.compose.ui.platform.G2_2

import co.quanotro.hifly.navigation.LipSyncNavigator
import co.quanotro.hifly.ui.agent.AgentItemContent
import co.quanotro.hifly.ui.agent.AgentLambdaDispatcher
import co.quanotro.hifly.ui.agent.ListItemRenderer
import co.quanotro.hifly.ui.agent.ListItemInvoker
import co.quanotro.hifly.ui.assets.UploadResultHandler
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.ui.bean.UpLoad
import co.quanotro.hifly.ui.livev2.LiveContentType
import co.quanotro.hifly.ui.livev2.LiveListSingletons
import co.quanotro.hifly.ui.livev2.LiveV2ViewModel
import co.quanotro.hifly.ui.livev2.PlayerDisposableResult
import co.quanotro.hifly.ui.livev2.PreviewCompletionListener
import co.quanotro.hifly.ui.livev2.PreviewErrorListener
import co.quanotro.hifly.ui.livev2.PreviewPreparedListener
import co.quanotro.hifly.ui.livev2.TrialCompletionListener
import co.quanotro.hifly.ui.livev2.TrialErrorListener
import co.quanotro.hifly.ui.livev2.TrialPreparedListener
import co.quanotro.hifly.ui.work.VideoResultLoader
import co.quanotro.hifly.ui.work.bean.RecommendVideo
import co.quanotro.hifly.utils.EventTracker

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import toast.ToastHelper
import web.WebChromeClientImpl
import web.WebViewClientImpl
import webview.WebViewAddJavascriptInterface
import webview.WebViewSetting
import webview.setLoadProgress
import webview.setLoadingState

/**
 * The five arguments are untyped and are cast only inside invoke, so pairing a kind with arguments
 * of other types fails with ClassCastException at call time, not at construction.
 */
class s0_2(
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val arg4: Any?,
    @JvmField val arg5: Any?,
    @JvmField val kind: Int
) : (Any?) -> Any {

    /**
     * Reorders the arguments into the slots the fallback branch reads: entries as arg1,
     * traversalIndex as arg2, navigator as arg3, bundle as arg4 and position as arg5. It uses kind
     * 10, which has no explicit branch and so reaches the fallback.
     */
    constructor(
        position: Ref.BooleanRef,
        entries: ArrayList<*>,
        traversalIndex: Ref.IntRef,
        navigator: r2.l_2,
        bundle: Bundle?
    ) : this(entries, traversalIndex, navigator, bundle, position, 10)

    /**
     * Returns a Boolean for kind 0, a PlayerDisposableResult for kinds 5 and 6, and Unit for every
     * other kind.
     */
    override operator fun invoke(p: Any?): Any {
        when (kind) {
            0 -> {
                val a0 = arg1 as A0
                val intRef = arg2 as Ref.ObjectRef<o0_2>
                val floatRef = arg3 as Ref.FloatRef
                val scrollLogic = arg4 as k1_2
                val done = arg5 as Ref.BooleanRef
                val pixels = p as Float
                // When A0.d yields null for a0.e, the step stops and returns false with no Ref
                // changed. Otherwise the value is written back through a0.e and folded into the
                // ObjectRef.
                val it = A0.d(a0.e) ?: return false
                a0.e(it)
                intRef.element = intRef.element.a(it)
                // floatRef is recomputed from the updated ObjectRef through scrollLogic.e and then
                // scrollLogic.g, so it always reflects the value just stored.
                floatRef.element = scrollLogic.g(scrollLogic.e(intRef.element.a))
                // done becomes true exactly when n0_2.a returns false for the difference between
                // the recomputed value and the requested pixels.
                done.element = !n0_2.a(floatRef.element - pixels)
                return true
            }
            1 -> {
                val cursorAnimation = arg1 as androidx.compose.foundation.text.input.internal.n_2
                val line = arg2 as androidx.compose.ui.text.input.A_2
                val offsets = arg3 as androidx.compose.ui.text.input.J
                val textFieldState = arg4 as androidx.compose.foundation.text.o0_2
                val startCursorDrawer = arg5 as androidx.compose.ui.graphics.u_2
                val scope = p as androidx.compose.ui.node.e0_2
                // scope.a() runs before the alpha check, so it happens even on frames where
                // nothing is drawn.
                scope.a()
                val cursorAlpha = (cursorAnimation.c as androidx.compose.runtime.o1_2).i()
                // A fully transparent cursor is skipped entirely, which is why this branch can
                // return early.
                if (cursorAlpha == 0f) {
                    return Unit
                }
                // start of the selection, kept in the upper 32 bits of the packed range
                val intOffset = (offsets.b shr 32).toInt()
                // The selection start is mapped through line.l before it is looked up in the
                // layout result.
                val lIntOffset = line.l(intOffset)
                val fillDefaultSelectionBounds = textFieldState.d()
                // Without a layout result the zero rect is used, so the cursor starts at x = 0 and
                // only the clamping below moves it.
                var startHandleRect = N0.g_2(0f, 0f, 0f, 0f)
                val layoutResult = fillDefaultSelectionBounds?.a
                if (layoutResult != null) {
                    startHandleRect = layoutResult.c(lIntOffset)
                }
                val toDesiredCursorWidth = scope.j0(androidx.compose.foundation.text.H0_2.a)
                val cursorWidth = kotlin.math.floor(toDesiredCursorWidth).toFloat()
                // The width is floored to whole pixels with a minimum of 1. For example, 2.7
                // becomes 2 and 0.4 becomes 1.
                val cursorWidthRadius = if (cursorWidth < 1f) 1f else cursorWidth
                val cursorStartX = startHandleRect.a
                val cursorHalfWidth = cursorWidthRadius / 2
                var cursorX = cursorStartX + cursorHalfWidth
                // The right limit is the float stored in the upper 32 bits of scope.a.g().
                val cursorXInContent = Float.fromBits((scope.a.g() shr 32).toInt())
                val cursorWidthInContent = cursorXInContent - cursorHalfWidth
                // The cursor center is kept within [halfWidth, limit - halfWidth]. With width 2,
                // limit 100 and a start of 99.5, x = 100.5 is pulled back to 99.
                if (cursorX > cursorWidthInContent) {
                    cursorX = cursorWidthInContent
                }
                // The lower bound is applied last, so it wins when the limit is narrower than the
                // cursor width.
                if (cursorX < cursorHalfWidth) {
                    cursorX = cursorHalfWidth
                }
                // Odd widths center on a half pixel so the stroke covers whole pixels. With width
                // 1, x = 10.3 becomes 10.5; with width 2, it rounds to 10.0.
                val cursorCenterX = if (cursorWidthRadius.toInt() % 2 == 1) kotlin.math.floor(cursorX) + 0.5f else kotlin.math.round(cursorX)
                // Each point packs the raw bits of cursorCenterX in the upper 32 bits and a rect
                // coordinate in the lower 32. topLeft uses startHandleRect.b and bottomRight uses
                // startHandleRect.d, so the line is vertical.
                val topLeft = (cursorCenterX.toRawBits().toLong() shl 32) or (startHandleRect.b.toRawBits().toLong() and 0xffffffffL)
                val bottomRight = (cursorCenterX.toRawBits().toLong() shl 32) or (startHandleRect.d.toRawBits().toLong() and 0xffffffffL)
                // The draw call receives startCursorDrawer, both packed points, the width and
                // cursorAlpha.
                O0.f_2.e0(scope, startCursorDrawer, topLeft, bottomRight, cursorWidthRadius, cursorAlpha, 432)
                return Unit
            }
            2 -> {
                val state = arg1 as androidx.compose.ui.text.input.J
                val textLayoutState: androidx.compose.foundation.text.input.internal.A_2 =
                    arg2 as androidx.compose.foundation.text.input.internal.f_2
                val textFieldSelectionState = arg3 as androidx.compose.ui.text.input.p_2
                val focusRequester = arg4 as K0.a_2
                val disableHandlePopUpMenu = arg5 as (Any?) -> Any?
                val builder = p as androidx.compose.foundation.text.input.internal.D_2
                // The builder is filled from all five arguments plus values read off
                // textLayoutState.a.
                val layoutCoordinates = textLayoutState.a
                builder.h = state
                builder.i = textFieldSelectionState
                builder.c = focusRequester
                builder.d = disableHandlePopUpMenu
                // When textLayoutState.a is null, builder.e, builder.f and builder.g are all set
                // to null rather than left at their old values.
                builder.e = (layoutCoordinates as androidx.compose.foundation.text.input.internal.w_2?)?.p
                builder.f = (layoutCoordinates as androidx.compose.foundation.text.input.internal.w_2?)?.q
                builder.g = (layoutCoordinates as androidx.compose.foundation.text.input.internal.w_2?)?.let {
                    // builder.g is looked up from the coordinates through x_2.h with J1_2.s and
                    // cast to G2_2, so any other result type throws.
                    androidx.compose.ui.node.x_2.h(it, androidx.compose.ui.platform.J1_2.s) as G2_2
                }
                return Unit
            }
            3 -> {
                val assetsViewModel = arg1 as AssetsViewModel
                val corpusItem = arg2 as androidx.compose.runtime.E1_2<*>
                val navController = arg3 as p2.I_2
                val inLanguageValue = arg4 as String
                val outLanguageValue = arg5 as String
                val upLoad = p as UpLoad
                // Uploads to the UpLoad's upload URL using the current value of corpusItem, which
                // must be a String. The result goes to an UploadResultHandler that carries
                // navController and both language values.
                AssetsViewModel.uploadFile(assetsViewModel, upLoad.getUpload_url(), corpusItem.value as String, null, UploadResultHandler(navController, inLanguageValue, outLanguageValue, 1), 12)
                return Unit
            }
            4 -> {
                val viewModel = arg1 as LiveV2ViewModel
                val webSocketManager = arg2 as Pair<*, *>
                val clearWebSocketAction = arg3 as () -> Any?
                val initWebSocketAction = arg4 as (Any?) -> Any?
                val isGenerateEnable = arg5 as androidx.compose.runtime.q0_2<*>
                val listScope = p as androidx.compose.foundation.lazy.h_2
                val headerContent = AgentItemContent(webSocketManager, viewModel, clearWebSocketAction, 5)
                // Two single items come before the list: a header built from the pair, the view
                // model and the clear action, then a static item from LiveListSingletons.
                androidx.compose.foundation.lazy.h_2.d(listScope, null, J0.h_2(686281293, headerContent, true), 3)
                androidx.compose.foundation.lazy.h_2.d(listScope, null, LiveListSingletons.staticItem, 3)
                val list = viewModel.items
                val keyFactory = AgentLambdaDispatcher(17)
                val contentType = LiveContentType
                val size = list.size
                val keyLambda = androidx.compose.foundation.text.V_2(21, keyFactory, list)
                val contentTypeLambda = ListItemInvoker(14, contentType, list)
                val itemContent = ListItemRenderer(list, initWebSocketAction, isGenerateEnable)
                // Adds one item per entry of viewModel.items, with keys and content types computed
                // by lambdas over the same list. The count is read once, so it reflects the list
                // at this call.
                listScope.e(size, keyLambda, contentTypeLambda, J0.h_2(802480018, itemContent, true))
                return Unit
            }
            5 -> {
                val taskId = arg1 as String
                val player = arg2 as MediaPlayer
                val isLoadingMedia = arg3 as androidx.compose.runtime.q0_2<Boolean>
                val isPlayFailed = arg4 as androidx.compose.runtime.q0_2<Boolean>
                val isPlaying = arg5 as androidx.compose.runtime.q0_2<Boolean>
                val scope = p as androidx.compose.runtime.Q_2
                // A blank taskId skips all player setup, but a PlayerDisposableResult is still
                // returned for the scope.
                if (!taskId.isBlank()) {
                    // runCatching covers every call from setDataSource through prepareAsync, so
                    // any exception thrown in that sequence lands in onFailure.
                    runCatching {
                        player.setDataSource(taskId)
                        // The listeners are attached before prepareAsync so they are in place when
                        // asynchronous preparation completes or fails.
                        player.setOnPreparedListener(PreviewPreparedListener(scope, isLoadingMedia, isPlayFailed, isPlaying));
                        player.setOnCompletionListener(PreviewCompletionListener(scope, isPlaying));
                        player.setOnErrorListener(PreviewErrorListener(isLoadingMedia, isPlaying, isPlayFailed))
                        player.prepareAsync()
                    }.onFailure {
                        // On a synchronous failure loading and playing are cleared and the failure
                        // flag is set. Errors raised after prepareAsync returns go to the error
                        // listener instead.
                        isLoadingMedia.value = false
                        isPlaying.value = false
                        isPlayFailed.value = true
                        // The toast is shown only for failures caught here, not for errors
                        // reported later through the listener.
                        ToastHelper.show("试听播放失败，请稍后重试")
                    }
                }
                // The result is built from scope, player and 2, whether or not setup ran or
                // failed.
                return PlayerDisposableResult(scope, player, 2)
            }
            6 -> {
                val player = arg1 as MediaPlayer
                val isPlayFailed = arg2 as androidx.compose.runtime.q0_2<Boolean>
                val isLoadingMedia = arg3 as androidx.compose.runtime.q0_2<Boolean>
                val isPreviewVisible = arg4 as androidx.compose.runtime.q0_2<Boolean>
                val isTrialShow = arg5 as androidx.compose.runtime.q0_2<Boolean>
                val scope = p as androidx.compose.runtime.Q_2
                // Only the trial listeners are installed. Unlike kind 5, this sets no data source
                // and starts no preparation, so playback depends on the player being prepared
                // elsewhere.
                player.setOnPreparedListener(TrialPreparedListener(isPlayFailed, isLoadingMedia, isPreviewVisible, isTrialShow));
                player.setOnCompletionListener(TrialCompletionListener(scope, isLoadingMedia, isPreviewVisible, isPlayFailed, isTrialShow));
                player.setOnErrorListener(TrialErrorListener(isLoadingMedia, isPreviewVisible, isPlayFailed, isTrialShow));
                // Returns the same result type as kind 5, built with 1 instead of 2.
                return PlayerDisposableResult(scope, player, 1)
            }
            7 -> {
                val selectedVideoItem = arg1 as androidx.compose.runtime.E1_2<*>
                val uploadData = arg2 as androidx.compose.runtime.E1_2<*>
                val navController = arg3 as LipSyncNavigator
                val toggleSubtitleEnabled = arg4 as androidx.compose.runtime.q0_2<*>
                val lipSyncResultState = arg5 as androidx.compose.runtime.o0_2
                val voiceType = p as Int
                // Nothing is tracked or stored unless both a selected VoiceList and an UpLoad are
                // present.
                if ((selectedVideoItem.value as VoiceList?) == null || (uploadData.value as UpLoad?) == null) {
                    return Unit
                }
                val hasSubtitle = toggleSubtitleEnabled.value as Boolean
                // voice_type is reported as audio only for voiceType 1 and as tts for any other
                // value; for example, 2 gives tts. toggleSubtitleEnabled must hold a Boolean.
                EventTracker.trackEvent("generate_click", mapOf(Pair("page_route", "LipSyncPage"), Pair("generate_scene", "one_click"), Pair("has_subtitle", hasSubtitle), Pair("voice_type", if (voiceType == 1) "audio" else "tts")))
                (lipSyncResultState as androidx.compose.runtime.q1_2).j(voiceType)
                // The chosen voiceType has already been written through j when onGenerate is
                // invoked.
                navController.onGenerate.invoke()
                return Unit
            }
            8 -> {
                val viewModelScope = arg1 as CoroutineScope
                val selectedVideoUrl = arg2 as androidx.compose.runtime.q0_2<String?>
                val showResultState = arg3 as androidx.compose.runtime.o0_2
                val isResultLoadingState = arg4 as androidx.compose.runtime.o0_2
                val videoUrlReady = arg5 as androidx.compose.runtime.q0_2<String?>
                val video = p as RecommendVideo
                // The oss key is stored as the selected URL, and both result state values are
                // reset to 0 before loading starts.
                selectedVideoUrl.value = video.getOss_key()
                (showResultState as androidx.compose.runtime.q1_2).j(0);
                (isResultLoadingState as androidx.compose.runtime.q1_2).j(0);
                // The placeholder text is set at once. The main looper later replaces it with the
                // result URL after 200 ms, whichever thread made this call.
                videoUrlReady.value = "loading"
                Handler(Looper.getMainLooper()).postDelayed({ videoUrlReady.value = video.getResult_url() }, 200L)
                // Result loading runs separately in viewModelScope through VideoResultLoader,
                // independent of the delayed URL update.
                viewModelScope.launch(block = VideoResultLoader(video, showResultState, isResultLoadingState, null))
                return Unit
            }
            9 -> {
                val adUrl = arg1 as String
                val loadUrl = arg2 as String
                val progressState = arg3 as androidx.compose.runtime.q0_2<Boolean>
                val progressValue = arg4 as androidx.compose.runtime.n0_2
                val isLoadingState = arg5 as androidx.compose.runtime.q0_2<*>
                val webView = p as WebView

                // Settings, both clients and the JavaScript interface are applied again on every
                // call, not only the first.
                WebViewSetting(webView)
                webView.setWebViewClient(WebViewClientImpl(progressState, progressValue, loadUrl))
                webView.setWebChromeClient(WebChromeClientImpl(isLoadingState, progressValue))
                val currentUrl = webView.getUrl()
                // A missing or blank URL means nothing was loaded yet, so progress is reset to
                // loading at 0 and adUrl is loaded.
                if (currentUrl == null || currentUrl.isBlank()) {
                    setLoadingState(progressState, true)
                    setLoadProgress(progressValue, 0f)
                    webView.loadUrl(adUrl)
                } else if (webView.getUrl() != adUrl) {
                    // A view showing a different page has that load stopped before adUrl is
                    // loaded. A view already on adUrl is not reloaded.
                    setLoadingState(progressState, true)
                    setLoadProgress(progressValue, 0f)
                    webView.stopLoading()
                    webView.loadUrl(adUrl)
                }
                // The view and its timers are resumed in every case, including when no load was
                // started.
                webView.onResume()
                webView.resumeTimers()
                WebViewAddJavascriptInterface(webView, loadUrl)
                return Unit
            }
        }
        // Any other kind: hands the entry on together with the entries collected since the previous call
        val isCustomSort = arg1 as ArrayList<p2.j>
        val traversalIndex = arg2 as Ref.IntRef
        val rect = arg3 as r2.l_2
        val iterationStartIndex = arg4 as Bundle?
        val position = arg5 as Ref.BooleanRef
        val info = p as p2.j
        // position is set to true on every call, whether or not info is found.
        position.element = true
        // For example, with entries [A, B, C, D] and traversalIndex 1, info C (index 2) gives [B,
        // C] and moves traversalIndex to 3. A later call with D gives [D].
        val rectIndex = isCustomSort.indexOf(info)
        val sortedList: List<p2.j> = if (rectIndex != -1) {
            val start = traversalIndex.element
            val end = rectIndex + 1
            // Entries must be reached in non-decreasing index order, because an index below
            // traversalIndex makes subList throw. The sublist is a view onto entries, not a copy.
            val subList = isCustomSort.subList(start, end)
            traversalIndex.element = end
            subList
        } else {
            // Info that is not in entries gets an empty list and leaves traversalIndex unchanged.
            emptyList()
        }
        // info.b, the bundle, info and the collected entries are passed together to the
        // navigator's a method.
        rect.a(info.b, iterationStartIndex, info, sortedList)
        return Unit
    }
}
