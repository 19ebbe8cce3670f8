package co.quanotro.hifly.ui.test.sample

import androidx.compose.runtime.MutableIntState
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RefreshAppendCoroutine(
    private val state: UltraSwipeRefreshState,
    private val itemCount: MutableIntState
) : suspend (CoroutineScope) -> Unit {
    /**
     * Adds 20 per call, e.g. 20 becomes 40, after a 2-second delay while the state is loading.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        state.isLoading = true
        delay(2000)
        itemCount.intValue = itemCount.intValue + 20
        state.isLoading = false
    }
}
