// Stand-in for UltraSwipeRefresh (com.github.jenly1314.UltraSwipeRefresh:refresh): the state of a
// swipe-refresh area - whether it is refreshing or loading more, and how far it is pulled.
package com.king.ultraswiperefresh

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

@Stable
class UltraSwipeRefreshState(isRefreshing: Boolean, isLoading: Boolean) {

    /** True while refreshing; the header stays shown until this is set back to false. */
    var isRefreshing: Boolean by mutableStateOf(isRefreshing)

    /** True while loading more; the footer stays shown until this is set back to false. */
    var isLoading: Boolean by mutableStateOf(isLoading)

    /** How far the area is pulled, in px: above 0 the header shows, below 0 the footer. */
    var indicatorOffset: Float by mutableFloatStateOf(0f)
        internal set

    /** The pull distance, in px, past which a release refreshes or loads more. */
    var triggerDistance: Float by mutableFloatStateOf(1f)
        internal set

    /** True while the user is dragging the indicator. */
    var isSwipeInProgress: Boolean by mutableStateOf(false)
        internal set
}

@Composable
fun rememberUltraSwipeRefreshState(
    isRefreshing: Boolean = false,
    isLoading: Boolean = false,
): UltraSwipeRefreshState = remember { UltraSwipeRefreshState(isRefreshing, isLoading) }
