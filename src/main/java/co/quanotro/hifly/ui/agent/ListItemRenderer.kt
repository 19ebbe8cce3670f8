/*
 * Draws one cell of a lazy list or grid by switching on an integer kind, and the meaning of the
 * untyped state and callback fields changes with that kind. Each call to invoke casts items[index]
 * and those two fields to the types that kind expects, then hands them to a composable item. Kinds
 * 0 and 4 report taps through plain function callbacks, and kinds 1 and 2 write the tapped item
 * into a MutableState. Kind 3 does both: it calls the callback and also writes the segment into
 * state. Any kind outside 0 to 4 takes the media picker path.
 */
package co.quanotro.hifly.ui.agent

import android.widget.VideoView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import co.quanotro.hifly.ui.agent.bean.DigitalHumanGroup
import co.quanotro.hifly.ui.agent.bean.MaterialItem
import co.quanotro.hifly.ui.agent.bean.ProjectTtsVoice
import co.quanotro.hifly.ui.agent.bean.TtsVoiceGroup
import co.quanotro.hifly.ui.livev2.bean.LiveV2Segment
import co.quanotro.hifly.ui.work.CoverTemplateItem
import co.quanotro.hifly.ui.work.api.CoverTemplate
import co.quanotro.hifly.utils.MediaTypeChecker
import com.bumptech.glide.c_2
import github.leavesczy.matisse.internal.logic.d_2
import github.leavesczy.matisse.internal.logic.f_2
import mediagrid.MediaCell
import mediagrid.SimpleMediaCell
import mediagrid.itemModifier

/**
 * Renders one item of a lazy list or grid; [kind] selects which item layout is drawn.
 */
class ListItemRenderer(
    private val items:    List<*>,
    private val state:    Any?,   // selected value or MutableState, depending on kind
    private val callback: Any?,   // click callback or MutableState, depending on kind
    private val kind:     Int
) {

    /**
     * Fixes kind to 3 and swaps the arguments into primary-constructor order, so the click lambda
     * becomes callback and the MutableState becomes state.
     */
    constructor(
        items: List<*>,
        onSegmentClick: (LiveV2Segment) -> Unit,
        state: MutableState<LiveV2Segment?>
    ) : this(items, state, onSegmentClick, 3)

    /**
     * All casts are unchecked, so a state, callback or item whose type does not match kind fails
     * with ClassCastException while composing, not when the renderer is built.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any?, index: Int) {
        // Only 0 to 4 have their own branches, so kind 5 or any other unknown value falls into
        // else.
        when (kind) {

            // ── KIND 0: material grid item ────────────────────────────────
            0 -> {
                val onSelect      = callback as (MaterialItem) -> Unit
                val item          = items[index] as MaterialItem
                // The border is drawn only when the item's extra type is non-null and equal to
                // state read as an Int; for example, extra.type 3 with state 3 gives a 1dp purple
                // border, and a null state never matches.
                val isDeleted     = item.extra?.type != null && item.extra?.type == (state as Int?)
                // Prefers the OSS object URL over the plain url; a blank URL becomes null, and a
                // video URL is replaced by its snapshot URL.
                val imageUrl      = (item.oss_object?.url ?: item.url)
                    ?.takeIf { !it.isBlank() }
                    ?.let { if (MediaTypeChecker.isVideo(it)) MediaTypeChecker.snapshotUrl(it) else it }
                val videoUrl      = item.oss_object?.url ?: item.url
                val handle: () -> Unit = { onSelect(item) }
                val shape = RoundedCornerShape(10.dp)
                Box(
                    modifier = Modifier
                        .background(Color.Black.copy(alpha = 0.08f), shape)
                        .border(
                            if (isDeleted) 1.dp else 0.dp,
                            if (isDeleted) Color(0xFF8E1CFF) else Color.Transparent,
                            shape
                        )
                        .clickable(onClick = handle)
                        .padding(4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The video branch is checked first, so a non-blank video URL always plays in
                    // a VideoView; if both URLs are null or blank, the box is left empty.
                    when {
                        videoUrl != null && !videoUrl.isBlank() && MediaTypeChecker.isVideo(videoUrl) -> AndroidView(
                            factory  = { context -> VideoView(context) },
                            modifier = Modifier.fillMaxWidth().height(70.dp),
                            update   = { view -> view.setVideoPath(videoUrl) }
                        )
                        imageUrl != null && !imageUrl.isBlank()                         -> c_2.c(
                            imageUrl,
                            Modifier.fillMaxWidth().height(70.dp),
                            ContentScale.Crop
                        )
                    }
                }
            }

            // ── KIND 1: digital-human group item ──────────────────────────
            1 -> {
                val imageUrl: String? = (items[index] as DigitalHumanGroup)
                    .cover_url
                    ?.takeIf { !it.isBlank() }
                    ?.let { if (MediaTypeChecker.isVideo(it)) MediaTypeChecker.snapshotUrl(it) else it }
                // Selection needs a non-null id, so a group whose id is null is never shown as
                // selected, even when state is also null.
                val id:           Int?    = (items[index] as DigitalHumanGroup).id
                val title:        String? = (items[index] as DigitalHumanGroup).title
                val selectedGroupId = state as Int?
                val onToggle      = callback as MutableState<DigitalHumanGroup?>
                // Tapping stores this group in the shared MutableState instead of calling a
                // function, so recomposition with the new selection depends on whoever reads that
                // state.
                val handle: () -> Unit = { onToggle.value = items[index] as DigitalHumanGroup }
                DigitalHumanGroupItem(
                    name     = title ?: "",
                    imageUrl = imageUrl,
                    selected      = id != null && id == selectedGroupId,
                    onClick       = handle
                )
            }

            // ── KIND 2: TTS voice group card ──────────────────────────────
            2 -> {
                val onSelect   = callback as MutableState<TtsVoiceGroup?>
                val group      = items[index] as TtsVoiceGroup
                // A null state gives a null selectedId; the result is then compared directly with
                // group.id.
                val selectedId = (state as ProjectTtsVoice?)?.group_id
                TtsVoiceGroupItem(group, selectedId == group.id, { onSelect.value = group })
            }

            // ── KIND 3: segment item ──────────────────────────────────────
            3 -> {
                val onSegmentClick = callback as (LiveV2Segment) -> Unit
                val segment        = items[index] as LiveV2Segment
                // The second action stores the segment in the MutableState carried in state, while
                // a plain tap goes to onSegmentClick.
                val onDelete: () -> Unit = { (state as MutableState<LiveV2Segment?>).value = segment }
                c_2.i(
                    segment,
                    { onSegmentClick(segment) },
                    onDelete
                )
            }

            // ── KIND 4: cover template item ───────────────────────────────
            4 -> {
                val onSelect       = callback as (CoverTemplate) -> Unit
                val selectedId     = (state as CoverTemplate?)?.id
                // Requires a non-null selected id, so a null state or a null template id never
                // counts as selected.
                val isSelected     = selectedId != null && selectedId == (items[index] as CoverTemplate).id
                val handle: () -> Unit = { onSelect(items[index] as CoverTemplate) }
                CoverTemplateItem(
                    (items[index] as CoverTemplate),
                    isSelected,
                    handle
                )
            }

            // ── KIND 5 (else): media picker grid item ─────────────────────
            else -> {
                // Only this branch uses scope, and it must be a LazyGridItemScope; the other kinds
                // ignore it.
                val itemScope = scope as LazyGridItemScope
                val anyMode  = (state as f_2).b
                val isActive = (items[index] as d_2).d
                // The b flag of the f_2 state picks the cell: when true, a SimpleMediaCell gets
                // the item's d flag and the raw callback; otherwise MediaCell gets the whole item
                // plus further f_2 fields.
                if (anyMode) {
                    SimpleMediaCell(
                        itemModifier(Modifier, itemScope),
                        isActive,
                        (state as f_2).d,
                        callback as (d_2) -> Unit
                    )
                } else {
                    MediaCell(
                        itemModifier(Modifier, itemScope),
                        (items[index] as d_2),
                        (state as f_2).d,
                        (state as f_2).j,
                        (state as f_2).k
                    )
                }
            }
        }
    }
}
