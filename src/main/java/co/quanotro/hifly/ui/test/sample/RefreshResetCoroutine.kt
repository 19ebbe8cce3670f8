package co.quanotro.hifly.ui.test.sample

import androidx.compose.runtime.MutableIntState
import com.king.ultraswiperefresh.G_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RefreshResetCoroutine(
    private val state: G_2,
    private val itemCount: MutableIntState
) : suspend (CoroutineScope) -> Unit {
    /**
     * Sets the count back to 20 rather than adding to it. This happens after a 2-second delay,
     * between k(true) and k(false).
     */
    override suspend fun invoke(scope: CoroutineScope) {
        state.k(true)
        delay(2000)
        itemCount.intValue = 20
        state.k(false)
    }
}
