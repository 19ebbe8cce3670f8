/*
 * Renders one slot of a lazy list or grid, with kind choosing the composable: kind 0 draws
 * AgentLists.ClickableListItem, kind 1 AgentGrid.ClickableGridItem, and any other kind calls
 * T.e_2.d with content and a value built from the grid item. Each branch runs its body only when
 * composer.T accepts the flag bits, and otherwise calls composer.W.
 */
package co.quanotro.hifly.ui.agent

// Item-slot content for lazy lists and grids.
class LazyItemLambda(@JvmField val kind: Int, @JvmField val content: O9.a_2) : O9.f_2 {
    override fun c(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                val item: androidx.compose.foundation.lazy.c_2 = p1 as androidx.compose.foundation.lazy.c_2
                val composer: androidx.compose.runtime.x_2 = p2 as androidx.compose.runtime.x_2
                var flag: Int = p3 as Int
                // (flag and 17) != 16 is false only when bit 16 is set and bit 1 is clear: flag 16
                // gives false, while 17 or 0 give true.
                if (composer.T(flag and 1, ((flag and 17) != 16))) {
                    AgentLists.ClickableListItem(0, this.content, composer)
                } else {
                    composer.W()
                }
            }
            1 -> {
                val item: androidx.compose.foundation.lazy.grid.k_2 = p1 as androidx.compose.foundation.lazy.grid.k_2
                val composer: androidx.compose.runtime.x_2 = p2 as androidx.compose.runtime.x_2
                var flag: Int = p3 as Int
                if (composer.T(flag and 1, ((flag and 17) != 16))) {
                    AgentGrid.ClickableGridItem(0, this.content, composer)
                } else {
                    composer.W()
                }
            }
            else -> {
                val item: androidx.compose.foundation.lazy.grid.k_2 = p1 as androidx.compose.foundation.lazy.grid.k_2
                val composer: androidx.compose.runtime.x_2 = p2 as androidx.compose.runtime.x_2
                var flag: Int = p3 as Int
                // Only when bits 2 and 4 are both clear does flag gain 4 if composer.f(item) is
                // true, else 2. From 16 that makes 20 or 18, and the test below is false only for
                // 18.
                if ((flag and 6) == 0) {
                    flag = flag or (if (composer.f(item)) 4 else 2)
                }
                if (composer.T(flag and 1, ((flag and 19) != 18))) {
                    T.e_2.d(T.e_2.e0(androidx.compose.ui.v_2.Companion, item), this.content, composer, 0)
                } else {
                    composer.W()
                }
            }
        }
        return B9.y
    }
}
