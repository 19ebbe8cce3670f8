/*
 * Reports a tap as the pager's current page and the item at that index, or null when the list has
 * no such index.
 */
package com.evbenor.compose.ui.banner

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.geometry.Offset

internal class PkHorizontalBannerTapAction(
    private val pagerState: PagerState,
    private val onBannerClick: ((Int, Any?) -> Unit)?,
    private val lists: List<Any>
) : (Offset) -> Unit {

    override operator fun invoke(offset: Offset) {
        val currentPage = pagerState.currentPage
        onBannerClick?.invoke(currentPage, lists.getOrNull(currentPage))
    }
}
