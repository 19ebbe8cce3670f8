/*
 * Renders a scroll-driven item strip, rows of track items and a centered indicator box drawn over
 * them. The offset of gridState alone decides the selected index. The offset divided by one item
 * step gives the index, a snapping effect rounds the offset to a whole step after each scroll, and
 * clicks on track items scroll it to index times step. Changes of that index go out through
 * onPageChanged, while a change of title or itemGroups pushes selectedIndexState back into the
 * offset. Loading state disables horizontal scrolling of the track area, and each row gets a
 * callback that writes the refresh flag back.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Implements a composable function type over BoxWithConstraintsScope, so an instance can be passed
 * as the content of a BoxWithConstraints, whose maxHeight feeds the vertical inset computed below.
 */
class AgentListContent(
    val items: List<Any?>,
    val onPageChanged: (Int) -> Unit,
    val title: String,
    val itemGroups: List<List<Any?>>,
    val gridState: ScrollState,
    val thumbnailSize: Dp,
    val itemSize: Dp,
    val itemSpacing: Dp,
    val selectedIndexState: MutableState<Int>,
    val backgroundColor: Color,
    val isLoadingState: MutableState<Boolean>,
    val showDivider: Boolean,
    val onDismiss: (Int) -> Unit,
    val scrollState: ScrollState,
    val isRefreshingState: MutableState<Boolean>,
    val onItemClick: (Int) -> Unit,
    val coroutineScope: CoroutineScope,
    val itemContent: @Composable (Any?) -> Unit,
    val selectedItemState: MutableState<Boolean>,
) : @Composable (BoxWithConstraintsScope) -> Unit {

    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        val density = LocalDensity.current
        val padding = 12.dp

        // Height left after 12.dp of padding at top and bottom, clamped at zero; for example,
        // maxHeight 200.dp at density 2 gives 400 - 48 = 352 px. The inset derived from it can
        // still be negative when the thumbnail is taller than this space.
        val availablePx = (with(density) { scope.maxHeight.toPx() } - with(density) { padding.toPx() } * 2)
            .coerceAtLeast(0f)
        // Side inset that places a thumbnail in the middle of the free space
        val topPadding = with(density) { ((availablePx - thumbnailSize.toPx()) / 2f).toDp() }

        val itemSizePx = with(density) { itemSize.toPx() }
        val itemSpacingPx = with(density) { itemSpacing.toPx() }
        // Scroll distance of one item in pixels, never below 1
        val stepPx = remember(itemSizePx, itemSpacingPx) {
            (itemSizePx + itemSpacingPx).roundToInt().coerceAtLeast(1)
        }

        // Integer division maps the offset to an index, clamped to the last item, so with a 128 px
        // step an offset of 300 gives 2. An empty list yields 0. derivedStateOf lets readers
        // recompose only when the index itself changes, not on every scrolled pixel.
        val selectedIdx = remember(stepPx, items.size) {
            derivedStateOf {
                if (items.isEmpty()) 0 else (gridState.value / stepPx).coerceIn(0, items.size - 1)
            }
        }

        // Runs on each change of the derived index or of the item count; nothing is reported while
        // the list is empty.
        LaunchedEffect(selectedIdx.value, items.size) {
            if (items.isNotEmpty()) {
                onPageChanged(selectedIdx.value)
            }
        }

        // When title or itemGroups change, jumps without animation to the externally held index,
        // skipped if the offset already maps to it; the target is not clamped against items.size
        // here.
        LaunchedEffect(title, itemGroups) {
            val target = selectedIndexState.value
            if (target != selectedIdx.value) {
                gridState.scrollTo(target * stepPx)
            }
        }

        // Snap to the nearest item once scrolling has stopped
        LaunchedEffect(gridState.isScrollInProgress) {
            if (!gridState.isScrollInProgress) {
                // Rounds to the nearest whole step: with a 128 px step, offset 300 (2.34 steps)
                // and offset 200 (1.56 steps) both snap to 256. The effect restarts each time the
                // in-progress flag flips, and only the stopped case acts.
                val target = (gridState.value.toFloat() / stepPx).roundToInt() * stepPx
                if (target != gridState.value) {
                    gridState.animateScrollTo(target)
                }
            }
        }

        val wrapperModifier = Modifier.fillMaxSize().padding(
            start = padding,
            end = padding
        )

        Box(
            modifier = wrapperModifier,
        ) {
            Column(
                modifier = Modifier.fillMaxSize().padding(top = 4.dp, bottom = 4.dp),
                verticalArrangement = Arrangement.spacedBy(3.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                renderLabelRow(
                    items,
                    selectedIdx.value,
                    topPadding,
                    gridState,
                    backgroundColor,
                    itemSize,
                    itemSpacing,
                    !isLoadingState.value,
                    showDivider
                )

                val actionButtonModifier = Modifier.fillMaxWidth()
                // Dismiss receives the index selected at click time, read from the derived state.
                IconWithOptionalAction(
                    modifier = actionButtonModifier,
                    onClick = { onDismiss(selectedIdx.value) }
                )

                // Fixed-height track area with its own scrollState, separate from gridState;
                // horizontal dragging is off while loading.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(104.dp)
                        .padding(top = 2.dp)
                        .horizontalScroll(scrollState, enabled = !isLoadingState.value),
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(3.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        for (row in itemGroups) {
                            // Reports the click first, then animates the shared offset to the
                            // clicked index, which moves the derived selection and so reaches
                            // onPageChanged.
                            val onRowItemClick = { index: Int ->
                                onItemClick(index)
                                if (index != selectedIdx.value) {
                                    coroutineScope.launch { gridState.animateScrollTo(index * stepPx) }
                                }
                            }
                            // Remembered per row position, so each row keeps the same callback
                            // across recompositions; it writes the refresh flag that every row
                            // reads back.
                            val onRefreshingChange = remember {
                                { refreshing: Boolean -> isRefreshingState.value = refreshing }
                            }
                            renderTrackRow(
                                row,
                                items.size,
                                topPadding,
                                gridState,
                                selectedIdx.value,
                                itemSize,
                                itemSpacing,
                                isRefreshingState.value,
                                onRowItemClick,
                                itemContent,
                                onRefreshingChange
                            )
                        }
                    }
                }
            }

            // Each tap flips selectedItemState; the long-click handler is empty.
            val onIndicatorClick = remember { { selectedItemState.value = !selectedItemState.value } }
            val onIndicatorLongClick = remember { {} }
            // Drawn after the Column inside the same Box, so this thumbnail-wide strip sits
            // centered on top of the rows and takes taps in that area.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(thumbnailSize)
                    .align(Alignment.Center)
                    .background(backgroundColor)
                    .combinedClickable(onLongClick = onIndicatorLongClick, onClick = onIndicatorClick)
            )
        }
    }
}
