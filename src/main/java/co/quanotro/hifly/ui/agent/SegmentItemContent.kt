/*
 * Renders one row of a lazy list of project segments as a SegmentCard, picking a thumbnail and
 * building per-item click callbacks. Two selections are tracked. selectedId comes in from the
 * caller and drives isSelected, while selectedIdState is shared state that the card sets, clears
 * and reads back as isSelectedState. Avatar and character clicks pass on the id and then clear the
 * shared state.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import co.quanotro.hifly.ui.agent.bean.ProjectSegment
import co.quanotro.hifly.utils.MediaTypeChecker

class SegmentItemContent(
    val segments: List<ProjectSegment>,
    val selectedId: String?,
    val onSelect: (String) -> Unit,
    val onAvatarClick: (String) -> Unit,
    val onCharacterClick: (String) -> Unit,
    val isEditMode: Boolean,
    val selectedIdState: MutableState<String?>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val segment = segments[index]
        // Segments without an id render nothing.
        val id = segment.id ?: return
        val isSelected = id == selectedId
        val avatar = segment.avatar
        // The thumbnail prefers a non-blank alpha digital-human URL, then the digital-human URL,
        // then the character display URL; a blank final result becomes null.
        var thumb: String? = avatar?.digital_human_alpha?.url?.takeUnless { it.isBlank() } ?: avatar?.digital_human?.url
            ?: avatar?.character_info?.display_url
        // Videos are shown through their first frame
        thumb = thumb?.takeUnless { it.isBlank() }?.let { url ->
            if (MediaTypeChecker.isVideoUrl(url)) MediaTypeChecker.snapshotUrl(url) else url
        }

        // Keyed by the callback and the id, so the lambda is rebuilt only when either one changes.
        val onSelectForItem = remember(onSelect, id) { { onSelect(id) } }
        val onSelectedStateForItem = remember(id) {
            { selectedIdState.value = id }
        }
        val isSelectedState = selectedIdState.value == id
        val onResetStateForItem = remember {
            { selectedIdState.value = null }
        }
        val onAvatarClickForItem = remember(onAvatarClick, id) {
            {
                onAvatarClick(id)
                selectedIdState.value = null
            }
        }
        val onCharacterClickForItem = remember(onCharacterClick, id) {
            {
                onCharacterClick(id)
                selectedIdState.value = null
            }
        }

        SegmentCard(
            thumbUrl = thumb,
            isSelected = isSelected,
            onSelect = onSelectForItem,
            onSelectedState = onSelectedStateForItem,
            isSelectedState = isSelectedState,
            onResetState = onResetStateForItem,
            onAvatarClick = onAvatarClickForItem,
            onCharacterClick = onCharacterClickForItem,
            isEditMode = isEditMode
        )
    }
}
