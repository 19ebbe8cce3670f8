/*
 * Adds a single lazy-list item that renders LiveV2Content with the sixteen values held by this
 * class. Because the class is a (LazyListScope) -> Unit, an instance can serve directly as a lazy
 * list's content lambda.
 */
package co.quanotro.hifly.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.livev2.LiveV2Content
import co.quanotro.hifly.ui.work.bean.RecommendVideos
import androidx.fragment.app.G_2
import github.leavesczy.matisse.Matisse

/**
 * 视频列表内容构建
 */
class VideoListContent(
    private val onBack: () -> Unit,
    private val onAction: (Any?, Any?) -> Unit,
    private val activityLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val fragmentActivity: G_2,
    private val onItemClick: (Any?) -> Unit,
    private val recommendVideos: RecommendVideos,
    private val mediaUriState: MutableState<String>,
    private val matisse: Matisse,
    private val photoPathState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val sheetVisibleState: MutableState<Boolean>,
    private val selectedIndexState: MutableState<Int>,
    private val title: String,
    private val pickerLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val secondaryMatisse: Matisse,
    private val onRefresh: () -> Unit,
) : (LazyListScope) -> Unit {

    /**
     * Each call adds exactly one item, so running it twice in the same list builder shows the
     * content twice.
     */
    override fun invoke(scope: LazyListScope) {
        // The MutableState fields, such as selectedIndexState and photoPathState, are shared with
        // the caller, so changes made inside LiveV2Content reach it. title and the lambdas stay as
        // given at construction.
        scope.item {
            // Arguments go by position in declared order, so reordering the constructor requires
            // matching LiveV2Content's parameters.
            LiveV2Content(
                onBack,
                onAction,
                activityLauncher,
                fragmentActivity,
                onItemClick,
                recommendVideos,
                mediaUriState,
                matisse,
                photoPathState,
                loadingState,
                sheetVisibleState,
                selectedIndexState,
                title,
                pickerLauncher,
                secondaryMatisse,
                onRefresh,
            )
        }
    }
}
