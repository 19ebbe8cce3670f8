/*
 * Installs tap handling on a vertical banner pager. Presses go to PkVerticalBannerPressAction,
 * which pauses auto-scroll until release. Taps go to PkVerticalBannerTapAction, which maps the
 * current page through realSize before reporting it.
 */
package com.evbenor.compose.ui.banner

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

internal class PkVerticalBannerPointerInput(
    private val userScrollEnabled: Boolean,
    private val isAutoPlay: Boolean,
    private val isAutoScrollEnabled: MutableState<Boolean>,
    private val pagerState: PagerState,
    private val realSize: Int,
    private val onBannerClick: ((Int, Any?) -> Unit)?,
    private val lists: List<Any>
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(scope: PointerInputScope) {
        // Unlike the horizontal version, realSize is passed to the tap action, which takes
        // currentPage modulo it. For example, page 7 with realSize 3 is reported as index 1.
        scope.detectTapGestures(
            onPress = { offset ->
                PkVerticalBannerPressAction(
                    userScrollEnabled = userScrollEnabled,
                    isAutoPlay = isAutoPlay,
                    isAutoScrollEnabled = isAutoScrollEnabled
                ).invoke(this, offset)
            },
            onTap = PkVerticalBannerTapAction(
                pagerState = pagerState,
                realSize = realSize,
                onBannerClick = onBannerClick,
                lists = lists
            )
        )
    }
}
