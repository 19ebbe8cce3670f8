/*
 * Installs tap handling on a horizontal banner pager. Presses go to PkHorizontalBannerPressAction,
 * which pauses auto-scroll until release. Taps go to PkHorizontalBannerTapAction, which reports
 * the current page and its item to onBannerClick.
 */
package com.evbenor.compose.ui.banner

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

internal class PkHorizontalBannerPointerInput(
    private val userScrollEnabled: Boolean,
    private val isAutoPlay: Boolean,
    private val isAutoScrollEnabled: MutableState<Boolean>,
    private val pagerState: PagerState,
    private val onBannerClick: ((Int, Any?) -> Unit)?,
    private val lists: List<Any>
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(scope: PointerInputScope) {
        // A new press action is built on every press. The tap action is built once per call and
        // reused for every tap this detector sees.
        scope.detectTapGestures(
            onPress = { offset ->
                PkHorizontalBannerPressAction(
                    userScrollEnabled = userScrollEnabled,
                    isAutoPlay = isAutoPlay,
                    isAutoScrollEnabled = isAutoScrollEnabled
                ).invoke(this, offset)
            },
            onTap = PkHorizontalBannerTapAction(
                pagerState = pagerState,
                onBannerClick = onBannerClick,
                lists = lists
            )
        )
    }
}
