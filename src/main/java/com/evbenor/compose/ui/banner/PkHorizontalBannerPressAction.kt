/*
 * Pauses banner auto-scroll while a finger is down, but only when both user scrolling and
 * auto-play are on.
 */
package com.evbenor.compose.ui.banner

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class PkHorizontalBannerPressAction(
    private val userScrollEnabled: Boolean,
    private val isAutoPlay: Boolean,
    private val isAutoScrollEnabled: MutableState<Boolean>
) {

    suspend operator fun invoke(scope: PressGestureScope, offset: Offset) {
        if (!userScrollEnabled || !isAutoPlay) {
            return
        }
        isAutoScrollEnabled.value = false
        // tryAwaitRelease returns false on cancel, so a cancelled press leaves auto-scroll off.
        if (scope.tryAwaitRelease()) {
            isAutoScrollEnabled.value = true
        }
    }
}
