/*
 * Supplies four kinds of screen behaviour behind one action type, picking one by caseIndex and
 * reading the captured slots and the two states differently for each. Case 0 builds a
 * ContentTransform with a zIndex kept for each back stack entry id. Case 1 applies a style to a
 * subtitle or a scene layer through SceneListViewModel. Case 2 adds one item to a lazy list, and
 * any other index fills a lazy grid. The secondary constructors fix caseIndex at 2 or 3 and
 * reorder their arguments into the primary slots.
 */
package androidx.navigation.compose

import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.ParameterInvoker
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.ComposeStateHolder
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.viewinterop.AssLayerMergeHelper
import co.quanotro.hifly.ui.agent.AssStyleMerger
import co.quanotro.hifly.ui.agent.AssetsComposeLambda
import co.quanotro.hifly.ui.agent.GridItemContent
import co.quanotro.hifly.ui.agent.ListItemInvoker
import co.quanotro.hifly.ui.agent.bean.ProjectAssStyle
import co.quanotro.hifly.ui.agent.bean.ProjectSegment
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.ui.projects.ProjectNullCallback
import functions.NavControllerOneArgAction
import app.ui.lambda.ComposableLambdaHolder
import navigation.BackStackEntry
import navigation.HostNavController
import app.textsearch.StringUtils2

// 按 caseIndex 分派：0 计算内容转场与 zIndex，1 应用字幕/图层样式，2、3 构建列表与网格内容。
class ScreenContentLambda(
    val stateHolder: Any?,
    val listState: Any?,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val navController: State<*>,
    val stringState: MutableState<*>,
    val caseIndex: Int
) : NavControllerOneArgAction {
    /**
     * Builds the lazy list case; navController is the second parameter here but the sixth in the
     * primary constructor.
     */
    constructor(
        stateHolder: ComposeStateHolder,
        navController: State<*>,
        listState: State<*>,
        captured1: AssetsViewModel,
        captured2: ComposeStateHolder,
        stringState: MutableState<*>,
        captured3: MutableState<*>
    ) : this(stateHolder, listState, captured1, captured2, captured3, navController, stringState, 2)

    /**
     * Builds the grid case, where the navController state must hold the list of grid items.
     */
    constructor(
        navController: State<*>,
        stateHolder: HostNavController,
        stringState: MutableState<*>,
        listState: MutableState<*>,
        captured1: MutableState<*>,
        captured2: MutableState<*>,
        captured3: MutableState<*>
    ) : this(stateHolder, listState, captured1, captured2, captured3, navController, stringState, 3)

    override fun invoke(arg: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val zIndices = stateHolder as MutableObjectFloatMap<String>
                val entryHolder = listState as NavEntryHolder
                val enterFn = captured1 as NavControllerOneArgAction
                val exitFn = captured2 as NavControllerOneArgAction
                val sizeFn = captured3 as NavControllerOneArgAction
                @Suppress("UNCHECKED_CAST")
                val scope = arg as AnimatedContentTransitionScope<BackStackEntry>
                // Only an initial entry that is still in the back stack list gets an animated
                // transform; otherwise both transitions are None.
                if ((navController.value as List<*>).contains(scope.initialState)) {
                    val initialId = scope.initialState.id
                    // getOrPut also stores 0 for an initial entry seen for the first time.
                    // Example: moving forward from an entry at 0 gives the target 1, and popping
                    // back from that entry at 1 gives the returning target 0.
                    var zIndex = zIndices.getOrPut(initialId) { 0.0F }
                    // 目标与起始不同时，前进时上移一层，返回时下移一层
                    if (scope.targetState.id != scope.initialState.id) {
                        if (!entryHolder.isAnimating.value && !(stringState.value as Boolean)) {
                            zIndex += 1.0F
                        } else {
                            zIndex -= 1.0F
                        }
                    }
                    // The target id always gets a stored value, and it keeps the same zIndex when
                    // it equals the initial id.
                    zIndices[scope.targetState.id] = zIndex
                    // The enter and exit delegates must return non-null transitions, while the
                    // size delegate may return null.
                    ContentTransform(enterFn.invoke(scope) as EnterTransition, exitFn.invoke(scope) as ExitTransition, zIndex, sizeFn.invoke(scope) as SizeTransform?)
                } else {
                    EnterTransition.None togetherWith ExitTransition.None
                }
            }
            1 -> {
                val timelineId = stateHolder as String?
                @Suppress("UNCHECKED_CAST")
                val segments = listState as List<ProjectSegment>
                val timeline = captured1 as ProjectAssStyle?
                val renderSegment = captured2 as ProjectSegment?
                val sceneListVM = captured3 as SceneListViewModel
                val selectedLayerKeyFlow = sceneListVM.selectedLayerKeyFlow
                val overrideStyle = arg as ProjectAssStyle
                if (timelineId == null) {
                    Unit
                } else {
                    var effectiveSegmentId = navController.value as String?
                    if (effectiveSegmentId == null) {
                        // Without a selected segment id the first segment's id is used, and it
                        // stays null when the segment list is empty.
                        effectiveSegmentId = segments.firstOrNull()?.id
                    }
                    val effectiveStyleKey = stringState.value as String?
                    val targetFontSize = overrideStyle.font_size
                    if (effectiveStyleKey == "subtitle") {
                        // For subtitles, a font size that differs from the render segment's style
                        // is applied on its own and the rest of the style is not merged; otherwise
                        // the whole override style is merged. Example: an override size of 40
                        // against a segment at 36 takes only the first call.
                        if (targetFontSize != null && targetFontSize != renderSegment?.ass_style?.font_size) {
                            sceneListVM.applySubtitleStyle(timelineId, effectiveSegmentId, ParameterInvoker(targetFontSize, 3))
                        } else {
                            sceneListVM.applySubtitleStyle(timelineId, effectiveSegmentId, AssStyleMerger(overrideStyle, 0))
                        }
                    } else if (effectiveStyleKey != null && !StringUtils2.isBlank(effectiveStyleKey)) {
                        // A font size that differs from the captured ProjectAssStyle's size is
                        // applied first, with its own preview refresh. The full style merge still
                        // follows, so a size change causes two layer updates and two refreshes.
                        if (targetFontSize != null && targetFontSize != timeline?.font_size) {
                            // The selected layer key is published before each layer update.
                            selectedLayerKeyFlow.value = effectiveStyleKey
                            sceneListVM.updateSceneLayer(timelineId, effectiveSegmentId, effectiveStyleKey, ParameterInvoker(targetFontSize, 2))
                            sceneListVM.refreshPreview()
                        }
                        val styleMerger = AssStyleMerger(overrideStyle, 1)
                        selectedLayerKeyFlow.value = effectiveStyleKey
                        sceneListVM.updateSceneLayer(timelineId, effectiveSegmentId, effectiveStyleKey, AssLayerMergeHelper(5, styleMerger))
                        sceneListVM.refreshPreview()
                    }
                    Unit
                }
            }
            2 -> {
                val firstHolder = stateHolder as ComposeStateHolder
                val itemsState = listState as State<*>
                val assetsViewModel = captured1 as AssetsViewModel
                val secondHolder = captured2 as ComposeStateHolder
                val extraState = captured3 as MutableState<*>
                val scope = arg as LazyListScope
                val itemContent = AssetsComposeLambda(firstHolder, navController, itemsState, assetsViewModel, secondHolder, stringState, extraState, 1)
                // Adds a single item whose content gets every captured value, including both
                // states, through AssetsComposeLambda.
                scope.item(content = ComposableLambdaHolder(827649161, itemContent, true))
                Unit
            }
            else -> {
                val hostController = stateHolder as HostNavController
                val firstState = listState as MutableState<*>
                val secondState = captured1 as MutableState<*>
                val thirdState = captured2 as MutableState<*>
                val fourthState = captured3 as MutableState<*>
                val scope = arg as LazyGridScope
                // The grid has one cell for each element of this list.
                val value = navController.value as List<*>
                val nullCallback = ProjectNullCallback
                val size = value.size
                val contentType = ListItemInvoker(17, nullCallback, value)
                val itemContent = GridItemContent(value, hostController, stringState, firstState, secondState, thirdState, fourthState)
                // A null key lets the grid key each cell by its position, and each cell gets the
                // whole list plus the host controller and all five states through GridItemContent.
                scope.items(count = size, key = null, contentType = contentType, itemContent = ComposableLambdaHolder(-1117249557, itemContent, true))
                Unit
            }
        }
    }
}
