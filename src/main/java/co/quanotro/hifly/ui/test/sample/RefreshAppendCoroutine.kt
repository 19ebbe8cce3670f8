package co.quanotro.hifly.ui.test.sample

import androidx.compose.runtime.MutableIntState
import com.king.ultraswiperefresh.G_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RefreshAppendCoroutine(
    private val state: G_2,
    private val itemCount: MutableIntState
) : suspend (CoroutineScope) -> Unit {
    /**
     * Adds 20 per call, e.g. 20 becomes 40, after a 2-second delay between j(true) and j(false).
     */
    override suspend fun invoke(scope: CoroutineScope) {
        state.j(true)
        delay(2000)
        itemCount.intValue = itemCount.intValue + 20
        state.j(false)
    }
}
