package com.evbenor.compose.ui.banner

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.geometry.Offset

internal class PkVerticalBannerTapAction(
    private val pagerState: PagerState,
    private val realSize: Int,
    private val onBannerClick: ((Int, Any?) -> Unit)?,
    private val lists: List<Any>
) : (Offset) -> Unit {

    override operator fun invoke(offset: Offset) {
        // Map the looping pager page back to the index of the real item
        val realTapPosition = pagerState.currentPage % realSize
        onBannerClick?.invoke(realTapPosition, lists.getOrNull(realTapPosition))
    }
}
