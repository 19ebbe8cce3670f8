/*
 * Suspending callback that reads j, multiplied by 100, and i from the p_2 value held in
 * taggedCallback.e. It passes them to t0_2.a together with index, scrollOffset and a v_2 built
 * around the scope.
 */
package androidx.compose.foundation.lazy.grid

import androidx.compose.foundation.gestures.J0_2
import androidx.compose.foundation.lazy.layout.t0_2
import androidx.compose.runtime.u1_2

internal class D_2(
    private val taggedCallback: H_2,
    private val index: Int,
    private val scrollOffset: Int,
) : suspend (J0_2) -> Unit {
    override suspend fun invoke(scope: J0_2) {
        val scrollScope = v_2(scope, taggedCallback, 0)
        val itemCount = ((taggedCallback.e as u1_2<*>).value as p_2).j * 100
        val density = ((taggedCallback.e as u1_2<*>).value as p_2).i
        t0_2.a(scrollScope, index, scrollOffset, itemCount, density)
    }

}
