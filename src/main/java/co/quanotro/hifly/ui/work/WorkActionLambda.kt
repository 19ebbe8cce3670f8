/*
 * Three captured values and an integer kind decide how the single argument is read and what runs.
 * Kind 0 handles a failed response and kind 1 picks a voice group by index. Kinds 2 and 3 add
 * items to a lazy list or grid, and any other kind hides a dialog and launches a selection
 * coroutine. Callers must pass values in exactly the order and types each branch casts to. A
 * mismatch only fails when the callback is invoked, with a ClassCastException.
 */
package co.quanotro.hifly.ui.work

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.lambda.ComposableLambdaHolder
import co.quanotro.hifly.StringResourceIds
import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.navigation.LoginDialogActions
import co.quanotro.hifly.ui.agent.LazyItemLambda
import co.quanotro.hifly.ui.agent.ListItemRenderer
import co.quanotro.hifly.ui.assets.bean.VoiceGroups
import co.quanotro.hifly.ui.assets.bean.VoiceGroupsItem
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.ui.work.bean.RecommendVideos
import co.quanotro.hifly.view.RecommendVideoItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lambdas.SelectorLambda

/**
 * Several small callbacks sharing one class; [kind] selects which one runs.
 */
@Suppress("UNCHECKED_CAST")
class WorkActionLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Builds the selection callback with kind 4 and reorders its arguments, so onSelect becomes
     * second and dialogVisible third, matching the casts in the else branch.
     */
    constructor(
        scope: CoroutineScope,
        dialogVisible: MutableState<Boolean>,
        onSelect: suspend (github.leavesczy.matisse.internal.logic.c_2) -> Unit
    ) : this(scope, onSelect, dialogVisible, 4)

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val loginActions = first as LoginDialogActions
                val context = second as Context
                val errorMessage = third as MutableState<String>
                val response = value as BaseResponse<*>
                // Code 12 opens the login dialog instead of showing an error. Every other code
                // stores the server message, or the localized unknown-failure text when that
                // message is blank.
                if (response.code == 12) {
                    loginActions.show.invoke()
                } else {
                    errorMessage.value = response.message.takeIf { it.isNotBlank() }
                        ?: context.getString(StringResourceIds.generate_fail_unknown)
                }
                true
            }

            1 -> {
                val voiceGroups = first as State<VoiceGroups?>
                val assetsViewModel = second as AssetsViewModel
                val currentItem = third as MutableState<VoiceGroupsItem?>
                val index = value as Int
                val groups = voiceGroups.value
                if (groups != null) {
                    val list = groups.list
                    if (list != null) {
                        // getOrNull turns an out-of-range index, such as 5 on a three-item list,
                        // into a no-op, and null groups or a null list do the same. The view model
                        // is updated only with the id of an item that was found.
                        val item = list.getOrNull(index)
                        if (item != null) {
                            currentItem.value = item
                            assetsViewModel.updateGroup(item.id)
                        }
                    }
                }
                Unit
            }

            2 -> {
                val recommendVideos = first as RecommendVideos?
                val modifier = second as Modifier
                val onVideoClick = third as (Any?) -> Unit
                val scope = value as LazyListScope
                if (recommendVideos != null) {
                    val videos = recommendVideos.recommend_videos
                    if (videos != null) {
                        val size = videos.size
                        val itemContent = RecommendVideoItem(recommendVideos, modifier, onVideoClick)
                        // One lazy item is emitted per recommended video, so a list of 4 videos
                        // gives a count of 4; a null container or a null list adds nothing.
                        scope.items(count = size, itemContent = ComposableLambdaHolder(1990572427, itemContent, true))
                    }
                }
                Unit
            }

            3 -> {
                val viewState = first as github.leavesczy.matisse.internal.logic.f_2
                val onCapture = second as () -> Unit
                val onItemClick = third as (Any?) -> Unit
                val scope = value as LazyGridScope
                // When viewState.g.c is true, an item keyed "CaptureItem" is added before the grid
                // items, so it sits first in the grid.
                if (viewState.g.c) {
                    val captureItem = LazyItemLambda(2, onCapture)
                    scope.item(
                        key = "CaptureItem",
                        content = ComposableLambdaHolder(710550264, captureItem, true)
                    )
                }
                // gridItems supplies the count and is handed to the key argument, the content-type
                // argument and the renderer, so all of them index the same list.
                val gridItems = viewState.g.d
                val keySelector = SelectorLambda(24)
                val contentTypeSelector = SelectorLambda(25)
                val size = gridItems.size
                val itemKey = github.leavesczy.matisse.internal.ui.c_2(1, keySelector, gridItems)
                val itemContentType = github.leavesczy.matisse.internal.ui.c_2(0, contentTypeSelector, gridItems)
                val itemContent = ListItemRenderer(gridItems, viewState, onItemClick, 5)
                scope.items(
                    count = size,
                    key = itemKey,
                    contentType = itemContentType,
                    itemContent = ComposableLambdaHolder(-1117249557, itemContent, true)
                )
                Unit
            }

            else -> {
                val scope = first as CoroutineScope
                val dialogVisible = third as MutableState<Boolean>
                val onSelect = second as suspend (github.leavesczy.matisse.internal.logic.c_2) -> Unit
                val item = value as github.leavesczy.matisse.internal.logic.c_2
                // The dialog is hidden synchronously before the launch, so it closes at once even
                // though the selection work runs later in the coroutine.
                dialogVisible.value = false
                scope.launch(
                    block = github.leavesczy.matisse.internal.ui.f_2(onSelect, item, null)
                        as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
        }
    }
}
