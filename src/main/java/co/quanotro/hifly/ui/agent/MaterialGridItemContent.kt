/*
 * Renders one cell of a lazy material grid or list, chosen by the kind field. Kinds 0 and 1 draw a
 * tinted rounded tile whose pointer input goes to a remembered MaterialItemGestureHandler, and
 * whose image URL may be swapped for a video snapshot. Any other kind draws a MaterialListRow with
 * select, click and optional extra actions. Both constructors store the same shared states. invoke
 * then casts onItemClick, scope and the state values to the types its branch expects, so each kind
 * must be built with matching arguments.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import co.quanotro.hifly.ui.agent.bean.MaterialItem
import co.quanotro.hifly.utils.MediaTypeChecker
import kotlinx.coroutines.CoroutineScope

class MaterialGridItemContent {
    /**
     * Picks the branch in invoke: 0 and 1 are the tile variants and any other value is the list
     * row. The first constructor always stores 2.
     */
    val kind: Int
    val items: List<MaterialItem>
    /**
     * Stored untyped. The tile branches cast it to Function2 and the list branch casts it to
     * Function1, so the stored function's arity must match the kind.
     */
    val onItemClick: Function<*>
    /**
     * Tile kind 0 reads its value as a number, where 1 turns video URLs into snapshots, and tile
     * kind 1 uses it as the pointer key. The list branch reads it as the selected item's id
     * string.
     */
    val playingState: MutableState<*>
    val sizeState: MutableState<*>
    val modeState: MutableState<*>

    // CoroutineScope for the grid kinds, MutableState for the list kind
    val scope: Any

    /**
     * Builds the list-row variant: kind is fixed at 2, and scope is a MutableState that is later
     * handed to MaterialExtraAction.
     */
    constructor(
        items: List<MaterialItem>,
        onItemClick: Function1<*, *>,
        playingState: MutableState<*>,
        sizeState: MutableState<*>,
        modeState: MutableState<*>,
        scope: MutableState<*>
    ) {
        kind = 2
        this.items = items
        this.onItemClick = onItemClick
        this.playingState = playingState
        this.sizeState = sizeState
        this.modeState = modeState
        this.scope = scope
    }

    /**
     * Builds a tile variant with the caller's kind and a CoroutineScope that the gesture handler
     * receives.
     */
    constructor(
        items: List<MaterialItem>,
        onItemClick: Function2<*, *, *>,
        scope: CoroutineScope,
        playingState: MutableState<*>,
        sizeState: MutableState<*>,
        modeState: MutableState<*>,
        kind: Int
    ) {
        this.kind = kind
        this.items = items
        this.onItemClick = onItemClick
        this.scope = scope
        this.playingState = playingState
        this.sizeState = sizeState
        this.modeState = modeState
    }

    @Composable
    operator fun invoke(itemScope: Any, index: Int) {
        when (kind) {
            0 -> {
                val materialItem = items[index]
                // The stored object's URL wins, and the item's own url is used only when
                // oss_object or its url is null. For example, oss_object = null with url = "u"
                // gives "u".
                var url: String? = materialItem.oss_object?.url ?: materialItem.url
                // A video URL is replaced by its snapshot URL only when playingState holds 1, so
                // the tile shows a still frame; any other value keeps the raw URL.
                if ((playingState.value as Number).toInt() == 1 && !url.isNullOrBlank()) {
                    if (MediaTypeChecker.isVideoUrl(url)) {
                        url = MediaTypeChecker.snapshotUrl(url)
                    }
                }
                val backgroundModifier = Modifier.background(
                    Color.Black.copy(alpha = 0.08f), RoundedCornerShape(10)
                )
                // pointerInput restarts its gesture block whenever this key changes, so a new
                // sizeState value resets any gesture in progress.
                val pointerKey = (sizeState.value as Number).toInt()
                // Keyed on item, callback and scope, so the handler survives recomposition and is
                // rebuilt only when one of these changes; the state objects are passed in by
                // reference.
                val gestureHandler = remember(materialItem, onItemClick, scope) {
                    MaterialItemGestureHandler(
                        materialItem,
                        sizeState,
                        modeState,
                        onItemClick as Function2<*, *, *>,
                        scope as CoroutineScope,
                        playingState,
                        0
                    )
                }
                val pointerModifier = backgroundModifier.pointerInput(pointerKey, gestureHandler)
                val imageUrl = url
                Box(
                    modifier = androidx.compose.foundation.layout.a_2.d(
                        androidx.compose.foundation.layout.a_2.l(pointerModifier, 4),
                        1.0f
                    ),
                    contentAlignment = androidx.compose.ui.c_2.f
                ) {
                    // A null or blank URL leaves the tile as just the tinted rounded box.
                    if (!imageUrl.isNullOrBlank()) {
                        com.bumptech.glide.c_2.c(
                            imageUrl,
                            Modifier.matchParentSize(),
                            androidx.compose.ui.layout.m_2.f
                        )
                    }
                }
            }
            1 -> {
                val materialItem = items[index]
                var url: String? = materialItem.oss_object?.url ?: materialItem.url
                // Unlike kind 0, the snapshot swap here depends on the item's own type being 2,
                // not on shared state.
                if (materialItem.type == 2 && !url.isNullOrBlank()) {
                    if (MediaTypeChecker.isVideoUrl(url)) {
                        url = MediaTypeChecker.snapshotUrl(url)
                    }
                }
                val backgroundModifier = Modifier.background(
                    Color.Black.copy(alpha = 0.08f), RoundedCornerShape(10)
                )
                // Here playingState, not sizeState, restarts the pointer block, and the handler
                // gets the states in a different order with tag 1. Keep each kind's argument order
                // as it stands.
                val pointerKey = (playingState.value as Number).toInt()
                val gestureHandler = remember(materialItem, onItemClick, scope) {
                    MaterialItemGestureHandler(
                        materialItem,
                        playingState,
                        sizeState,
                        onItemClick as Function2<*, *, *>,
                        scope as CoroutineScope,
                        modeState,
                        1
                    )
                }
                val pointerModifier = backgroundModifier.pointerInput(pointerKey, gestureHandler)
                val imageUrl = url
                Box(
                    modifier = androidx.compose.foundation.layout.a_2.d(
                        androidx.compose.foundation.layout.a_2.l(pointerModifier, 4),
                        1.0f
                    ),
                    contentAlignment = androidx.compose.ui.c_2.f
                ) {
                    if (!imageUrl.isNullOrBlank()) {
                        com.bumptech.glide.c_2.c(
                            imageUrl,
                            Modifier.matchParentSize(),
                            androidx.compose.ui.layout.m_2.f
                        )
                    }
                }
            }
            else -> {
                val onClick = onItemClick as Function1<*, *>
                val materialItem = items[index]
                // A null value selects nothing, and the row is highlighted only when the stored id
                // equals this item's id.
                val selected = (playingState.value as String?) == materialItem.id
                // Remembered per item, so recomposing with the same item reuses the same action
                // object.
                val onSelect = remember(materialItem) {
                    SelectMaterialAction(materialItem, playingState, sizeState, 1)
                }
                val onItemAction = remember(onClick, materialItem) {
                    MaterialClickAction(onClick, materialItem, 1)
                }
                // The extra action is only offered in mode 1
                val onExtraAction = if ((modeState.value as Number).toInt() == 1) {
                    remember(materialItem) {
                        MaterialExtraAction(materialItem, scope as MutableState<*>, 0)
                    }
                } else {
                    null
                }
                MaterialListRow(materialItem, selected, onSelect, onItemAction, onExtraAction)
            }
        }
    }
}
