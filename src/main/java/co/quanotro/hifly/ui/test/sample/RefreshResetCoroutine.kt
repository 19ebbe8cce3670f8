package co.quanotro.hifly.ui.test.sample

import androidx.compose.runtime.MutableIntState
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RefreshResetCoroutine(
    private val state: UltraSwipeRefreshState,
    private val itemCount: MutableIntState
) : suspend (CoroutineScope) -> Unit {
    /**
     * Sets the count back to 20 rather than adding to it. This happens after a 2-second delay,
     * while the state is refreshing.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        state.isRefreshing = true
        delay(2000)
        itemCount.intValue = 20
        state.isRefreshing = false
    }
}
