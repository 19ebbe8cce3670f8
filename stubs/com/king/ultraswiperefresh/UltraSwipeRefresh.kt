// Stand-in for UltraSwipeRefresh (com.github.jenly1314.UltraSwipeRefresh:refresh): pull down to
// refresh, pull up to load more, around any content.
//
// Pulling down from the top of the content (a scrollable child through nested scrolling, or any
// child by dragging) past the trigger distance (56 dp) and letting go sets state.isRefreshing =
// true and calls onRefresh; pulling up past the bottom likewise sets state.isLoading = true and
// calls onLoadMore (when loadMoreEnabled). The caller sets the flag back to false when done; the
// header or footer shows while its flag is true. A test can drive it with
// performTouchInput { swipeDown() } / { swipeUp() } on the content.
// refreshMode / loadMode are older names of headerScrollMode / footerScrollMode.
package com.king.ultraswiperefresh

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.offset
import kotlin.math.roundToInt

internal val IndicatorHeight = 56.dp
private const val DragMultiplier = 0.5f

@Composable
fun UltraSwipeRefresh(
    state: UltraSwipeRefreshState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier,
    headerScrollMode: NestedScrollMode = NestedScrollMode.Translate,
    footerScrollMode: NestedScrollMode = NestedScrollMode.Translate,
    refreshEnabled: Boolean = true,
    loadMoreEnabled: Boolean = true,
    headerIndicator: @Composable (UltraSwipeRefreshState) -> Unit = { ClassicRefreshHeaderDefault(it) },
    footerIndicator: @Composable (UltraSwipeRefreshState) -> Unit = { ClassicRefreshFooterDefault(it) },
    refreshMode: NestedScrollMode? = null,
    loadMode: NestedScrollMode? = null,
    content: @Composable () -> Unit,
) {
    val headerMode = refreshMode ?: headerScrollMode
    val footerMode = loadMode ?: footerScrollMode
    val indicatorPx = with(LocalDensity.current) { IndicatorHeight.toPx() }
    state.triggerDistance = indicatorPx

    val currentOnRefresh by rememberUpdatedState(onRefresh)
    val currentOnLoadMore by rememberUpdatedState(onLoadMore)
    val canRefresh by rememberUpdatedState(refreshEnabled)
    val canLoadMore by rememberUpdatedState(loadMoreEnabled)

    val controller = remember(state) {
        object {
            fun busy() = state.isRefreshing || state.isLoading

            /** Moves the pull by delta (px of finger travel); returns the travel it took. */
            fun pull(delta: Float): Float {
                if (busy()) return 0f
                val old = state.indicatorOffset
                val wanted = old + delta * DragMultiplier
                val next = when {
                    old > 0f -> wanted.coerceAtLeast(0f)          // header out: can only go back to 0
                    old < 0f -> wanted.coerceAtMost(0f)           // footer out: likewise
                    wanted > 0f && canRefresh -> wanted
                    wanted < 0f && canLoadMore -> wanted
                    else -> 0f
                }
                state.indicatorOffset = next
                state.isSwipeInProgress = next != 0f
                return if (next == old) 0f else (next - old) / DragMultiplier
            }

            fun release() {
                val offset = state.indicatorOffset
                // The pull snaps back to 0 at once in this stub, while the library animates the
                // indicator back to rest or to its refreshing position.
                state.indicatorOffset = 0f
                state.isSwipeInProgress = false
                if (busy()) return
                if (offset >= state.triggerDistance && canRefresh) {
                    state.isRefreshing = true
                    currentOnRefresh()
                } else if (offset <= -state.triggerDistance && canLoadMore) {
                    state.isLoading = true
                    currentOnLoadMore()
                }
            }
        }
    }

    val connection = remember(controller) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                if (source != NestedScrollSource.UserInput) return Offset.Zero
                val offset = state.indicatorOffset
                // While an indicator is out, scrolling back towards it is taken by the indicator.
                if ((offset > 0f && available.y < 0f) || (offset < 0f && available.y > 0f)) {
                    return Offset(0f, controller.pull(available.y))
                }
                return Offset.Zero
            }

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                if (source != NestedScrollSource.UserInput || available.y == 0f) return Offset.Zero
                return Offset(0f, controller.pull(available.y))
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                val pulled = state.indicatorOffset != 0f
                controller.release()
                return if (pulled) available else Velocity.Zero
            }
        }
    }

    val draggableState = rememberDraggableState { delta -> controller.pull(delta) }

    val contentOffset: Float = when {
        state.isRefreshing -> if (headerMode == NestedScrollMode.Translate) indicatorPx else 0f
        state.isLoading -> if (footerMode == NestedScrollMode.Translate) -indicatorPx else 0f
        state.indicatorOffset > 0f -> if (headerMode == NestedScrollMode.Translate) state.indicatorOffset else 0f
        state.indicatorOffset < 0f -> if (footerMode == NestedScrollMode.Translate) state.indicatorOffset else 0f
        else -> 0f
    }
    val headerShown = state.isRefreshing || state.indicatorOffset > 0f
    val footerShown = state.isLoading || state.indicatorOffset < 0f
    val headerOffset = if (state.isRefreshing) indicatorPx else state.indicatorOffset.coerceAtLeast(0f)
    val footerOffset = if (state.isLoading) -indicatorPx else state.indicatorOffset.coerceAtMost(0f)

    Box(
        modifier = modifier
            .clipToBounds()
            .nestedScroll(connection)
            .draggable(
                state = draggableState,
                orientation = Orientation.Vertical,
                onDragStopped = { controller.release() },
            ),
    ) {
        Box(
            modifier = Modifier.offset { IntOffset(0, contentOffset.roundToInt()) },
            propagateMinConstraints = true,
        ) {
            content()
        }
        if (headerShown) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .height(IndicatorHeight)
                    .offset { IntOffset(0, (headerOffset - indicatorPx).roundToInt()) },
                contentAlignment = Alignment.Center,
            ) {
                headerIndicator(state)
            }
        }
        if (footerShown) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(IndicatorHeight)
                    .offset { IntOffset(0, (footerOffset + indicatorPx).roundToInt()) },
                contentAlignment = Alignment.Center,
            ) {
                footerIndicator(state)
            }
        }
    }
}

@Composable
private fun ClassicRefreshHeaderDefault(state: UltraSwipeRefreshState) =
    com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeader(state)

@Composable
private fun ClassicRefreshFooterDefault(state: UltraSwipeRefreshState) =
    com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter(state)
