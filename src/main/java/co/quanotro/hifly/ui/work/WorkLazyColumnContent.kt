/*
 * Builds the work screen's lazy column from captured state each time it is invoked. Items are
 * emitted in a fixed order. The upload section always comes first. Recommended videos, recommended
 * images, a clip-entry label and a banner row follow, each only when its condition holds on the
 * current state values. The agent UI section always comes last. Every item is added with no key or
 * content type, so items are matched by position. A conditional item that appears or disappears
 * therefore shifts the positions of every item after it.
 */
package co.quanotro.hifly.ui.work

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.ui.lambda.ComposableLambdaHolder
import co.quanotro.hifly.navigation.LoginDialogActions
import co.quanotro.hifly.ui.agent.AgentUiLambda
import co.quanotro.hifly.ui.agent.ComposeLambdaContent
import co.quanotro.hifly.ui.work.bean.RecommendVideos

class WorkLazyColumnContent(
    val topPadding: Float,
    val bannerItems: List<Any?>,
    val bottomPadding: Float,
    val onNavigate: LoginDialogActions,
    val onOpenDetail: LoginDialogActions,
    val editMode: MutableState<Boolean>,
    val page: MutableState<Int>,
    val promptText: MutableState<String>,
    val scrollOffset: MutableFloatState,
    val selectedIndex: MutableFloatState,
    val selectedTab: MutableFloatState,
    val resultDialog: MutableState<Boolean>,
    val mine: MutableState<Boolean>,
    val result: MutableState<String>,
    val loading: MutableState<Boolean>,
    val recommend: MutableState<RecommendVideos?>,
    val context: Context,
    val dialogVisible: MutableState<Boolean>,
    val fabSize: Float,
    val tabState: MutableIntState,
    val onRetry: LoginDialogActions,
    val templates: MutableState<List<Any?>>,
    val styles: MutableState<List<Any?>>,
    val covers: MutableState<List<Any?>>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Present in every state; it receives both paddings plus the edit, paging, prompt, scroll,
        // selection, dialog, mine, result and loading state.
        scope.item(
            null,
            null,
            ComposableLambdaHolder(
                1686754035,
                UploadSection(
                    this@WorkLazyColumnContent.bottomPadding,
                    this@WorkLazyColumnContent.topPadding,
                    this@WorkLazyColumnContent.onNavigate,
                    this@WorkLazyColumnContent.onOpenDetail,
                    this@WorkLazyColumnContent.editMode,
                    this@WorkLazyColumnContent.page,
                    this@WorkLazyColumnContent.promptText,
                    this@WorkLazyColumnContent.scrollOffset,
                    this@WorkLazyColumnContent.selectedIndex,
                    this@WorkLazyColumnContent.selectedTab,
                    this@WorkLazyColumnContent.resultDialog,
                    this@WorkLazyColumnContent.mine,
                    this@WorkLazyColumnContent.result,
                    this@WorkLazyColumnContent.loading
                ),
                true
            )
        )
        // Recommended videos appear only while the prompt is blank and the video list is
        // non-empty. A null recommend value or a null list fails the == true check, so nothing is
        // added.
        if (this@WorkLazyColumnContent.promptText.value.isBlank() &&
            (this@WorkLazyColumnContent.recommend.value?.recommend_videos?.isNotEmpty() == true)
        ) {
            scope.item(
                null,
                null,
                ComposableLambdaHolder(
                    -1712618952,
                    RecommendVideosItem(
                        this@WorkLazyColumnContent.topPadding,
                        this@WorkLazyColumnContent.bottomPadding,
                        this@WorkLazyColumnContent.context,
                        this@WorkLazyColumnContent.recommend,
                        this@WorkLazyColumnContent.editMode,
                        this@WorkLazyColumnContent.page,
                        this@WorkLazyColumnContent.promptText,
                        this@WorkLazyColumnContent.scrollOffset,
                        this@WorkLazyColumnContent.selectedIndex,
                        this@WorkLazyColumnContent.selectedTab,
                        this@WorkLazyColumnContent.dialogVisible
                    ),
                    true
                )
            )
        }
        // Recommended images depend on the result rather than the prompt. A blank result plus a
        // non-empty image list adds the item, so a filled result hides it even when images are
        // available.
        if (this@WorkLazyColumnContent.result.value.isBlank() &&
            (this@WorkLazyColumnContent.recommend.value?.recommend_images?.isNotEmpty() == true)
        ) {
            scope.item(
                null,
                null,
                ComposableLambdaHolder(
                    -644390175,
                    ComposeLambdaContent(
                        this@WorkLazyColumnContent.recommend,
                        this@WorkLazyColumnContent.result,
                        this@WorkLazyColumnContent.mine,
                        9
                    ),
                    true
                )
            )
        }
        // The clip-entry label needs a non-blank prompt and a scroll offset strictly greater than
        // topPadding. With topPadding 24f, an offset of 24f hides it and 24.5f shows it.
        if (!this@WorkLazyColumnContent.promptText.value.isBlank() &&
            this@WorkLazyColumnContent.scrollOffset.floatValue > this@WorkLazyColumnContent.topPadding
        ) {
            scope.item(
                null,
                null,
                ComposableLambdaHolder(
                    -510803264,
                    ClipEntryLabelItem(this@WorkLazyColumnContent.fabSize, this@WorkLazyColumnContent.dialogVisible),
                    true
                )
            )
        }
        val bannerItems = this@WorkLazyColumnContent.bannerItems
        // The banner row needs at least two entries, so a single banner or an empty list adds no
        // item.
        if (bannerItems.size > 1) {
            scope.item(
                null,
                null,
                ComposableLambdaHolder(
                    -377216353,
                    RecommendLazyItem(bannerItems, this@WorkLazyColumnContent.tabState, 1),
                    true
                )
            )
        }
        // Always added last, so the agent section with retry, templates, styles and covers follows
        // whichever optional items were emitted.
        scope.item(
            null,
            null,
            ComposableLambdaHolder(
                1977905372,
                AgentUiLambda(
                    this@WorkLazyColumnContent.onRetry,
                    this@WorkLazyColumnContent.templates,
                    this@WorkLazyColumnContent.styles,
                    this@WorkLazyColumnContent.covers,
                    3
                ),
                true
            )
        )
    }
}
