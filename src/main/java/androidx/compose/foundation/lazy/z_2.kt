/*
 * Suspending callback that passes index and scrollOffset to c on state.e and clears its d. It then
 * calls k() on state.k when that is present.
 */
package androidx.compose.foundation.lazy

import androidx.compose.foundation.gestures.J0_2
import androidx.compose.ui.node.c0_2

internal class z_2(
    private val state: A_2,
    private val index: Int,
    private val scrollOffset: Int,
) : suspend (J0_2) -> Unit {
    override suspend fun invoke(scope: J0_2) {
        val scrollPosition = state.e
        // state.n is reset only when a() or b() differs from the requested values, so asking for
        // the current position leaves it untouched.
        if (scrollPosition.a() != index || scrollPosition.b() != scrollOffset) {
            val layoutState = state.n
            layoutState.e()
            layoutState.b = null
            layoutState.c = -1
        }
        scrollPosition.c(index, scrollOffset)
        scrollPosition.d = null
        val remeasurement = state.k
        if (remeasurement != null) {
            (remeasurement as c0_2).k()
        }
    }
}
