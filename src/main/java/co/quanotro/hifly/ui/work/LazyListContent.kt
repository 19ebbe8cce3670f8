/*
 * Adds one lazy-list entry per recommended model and draws each through IndexedItemContent, which
 * gets the list and the shared selection state. index chooses the variant: 0 builds
 * IndexedItemContent(items, state, 0), and any other value builds IndexedItemContent(state,
 * items). RecommendLazyItem uses index 0 for its model LazyRow.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.internal.composableLambdaInstance
import co.quanotro.hifly.ui.work.bean.RecommendModel

/**
 * Content of the recommendation LazyRow (index 0) or LazyColumn (other indices).
 */
class LazyListContent(
    private val items: List<RecommendModel>,
    private val state: MutableIntState,
    private val index: Int,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        when (index) {
            0 -> {
                // An empty list adds no entries. Otherwise positions 0 until size are passed to
                // the item content, so a list of 3 gives entries 0, 1 and 2.
                val size = items.size
                // The item content class is wrapped as a restartable composable lambda.
                scope.items(
                    size,
                    itemContent = composableLambdaInstance(
                        1325099952,
                        true,
                        IndexedItemContent(items, state, 0),
                    ) as @Composable LazyItemScope.(Int) -> Unit,
                )
            }
            else -> {
                val size = items.size
                // Counts entries the same way as the first branch; only the item content differs.
                scope.items(
                    size,
                    itemContent = composableLambdaInstance(
                        -245319768,
                        true,
                        IndexedItemContent(state, items),
                    ) as @Composable LazyItemScope.(Int) -> Unit,
                )
            }
        }
    }
}
