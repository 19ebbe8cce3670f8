/*
 * Adds one lazy-list item that shows UploadPanelItem with every value this class was built with.
 * Because the class is itself a (LazyListScope) -> Unit, an instance can be passed wherever a
 * LazyColumn or LazyRow expects its content lambda.
 */
package co.quanotro.hifly.view

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.o0_2
import android.content.Intent
import androidx.fragment.app.G_2
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.work.bean.RecommendVideos
import github.leavesczy.matisse.Matisse

/**
 * Holds the panel's callbacks, launchers and states. The MutableState fields are the caller's own
 * objects, so a write on either side is seen by the other. showSheet and title are plain values
 * and stay fixed until a new instance is built.
 */
class AssetsListContent(
    private val onBack: () -> Unit,
    private val onAction: (Any?, Any?) -> Unit,
    private val pickerLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val fragmentActivity: G_2,
    private val onVideoClick: () -> Unit,
    private val onItemClick: (Any?) -> Unit,
    private val recommendVideos: RecommendVideos,
    private val scrollState: o0_2,
    private val voiceList: VoiceList,
    private val mediaState: MutableState<Boolean>,
    private val matisse: Matisse,
    private val photoState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val sheetVisibleState: MutableState<Boolean>,
    private val selectedState: MutableState<Boolean>,
    private val showSheet: Boolean,
    private val onSelect: (Any?) -> Unit,
    private val inputState: MutableState<String>,
    private val title: String,
    private val secondaryLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val secondaryMatisse: Matisse,
    private val onRefresh: () -> Unit,
    private val playingState: MutableState<Boolean>,
    private val recordingState: MutableState<Boolean>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Adds a single item with no key. The constructor values go to UploadPanelItem by
        // position, in their declared order, so adding or reordering a field here must match its
        // parameter list.
        scope.item {
            UploadPanelItem(
                onBack,
                onAction,
                pickerLauncher,
                fragmentActivity,
                onVideoClick,
                onItemClick,
                recommendVideos,
                scrollState,
                voiceList,
                mediaState,
                matisse,
                photoState,
                loadingState,
                sheetVisibleState,
                selectedState,
                showSheet,
                onSelect,
                inputState,
                title,
                secondaryLauncher,
                secondaryMatisse,
                onRefresh,
                playingState,
                recordingState,
            )
        }
    }
}
