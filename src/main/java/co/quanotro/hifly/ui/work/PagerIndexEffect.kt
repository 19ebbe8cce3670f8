/*
 * A suspend wrapper that passes the result of pagerState.k() to onIndexChange each time it is
 * invoked.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.foundation.pager.PagerState

internal class PagerIndexEffect(
    private val onIndexChange: (Int) -> Unit,
    private val pagerState: PagerState,
) {
    suspend operator fun invoke() {
        onIndexChange.invoke(pagerState.k())
    }
}
