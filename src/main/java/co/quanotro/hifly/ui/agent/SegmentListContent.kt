/*
 * Supplies lazy-list content as a reusable function object. Each call reads the current segments
 * from bgmList and emits one SegmentListItem per segment. It forwards every constructor value
 * unchanged, plus the bgmList state itself.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import co.quanotro.hifly.ui.agent.bean.ProjectBgm
import co.quanotro.hifly.ui.agent.bean.ProjectLayer
import co.quanotro.hifly.ui.agent.bean.ProjectSegment
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel
import editor.EditState

class SegmentListContent(
    val bgmList: State<List<ProjectSegment>>,
    val selectedActiveLayerTextPatch: Int,
    val initialSegment: ProjectBgm?,
    val editState: EditState,
    val previewAspectRatio: String,
    val selectedAvatarLayerKeyId: MutableState<String?>,
    val selectedAvatarLayerState: MutableState<ProjectLayer?>,
    val viewModel: SceneListViewModel,
    val initialWindow: String,
    val cachedPatches: MutableState<Any?>,
    val context: Context,
    val initialPlayState: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Reading value inside invoke means the items reflect the state at the moment the content
        // runs, not when this object was built.
        val segments = bgmList.value
        // Keys are segment ids, so each item keeps its state across reorders. The lazy list
        // requires these keys to be unique, so duplicate ids are rejected.
        lazyListScope.items(segments, key = { it.id }) { segment ->
            SegmentListItem(
                segment,
                selectedActiveLayerTextPatch,
                initialSegment,
                editState,
                previewAspectRatio,
                selectedAvatarLayerKeyId,
                selectedAvatarLayerState,
                viewModel,
                initialWindow,
                cachedPatches,
                context,
                bgmList,
                initialPlayState
            )
        }
    }
}
