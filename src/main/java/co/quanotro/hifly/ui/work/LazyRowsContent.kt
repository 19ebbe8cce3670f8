/*
 * Adds one lazy-list entry per element of items and draws each with AgentItemRenderer and the
 * content callback. Each entry's content type comes from a ListItemInvoker over the same list, and
 * no item keys are set. index 0 uses ListItemInvoker 20 with RowItemContentType and renderer
 * variant 1; any other index uses 21 with RowCardContentType and variant 2.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import co.quanotro.hifly.ui.agent.AgentItemRenderer
import co.quanotro.hifly.ui.agent.ListItemInvoker

/**
 * Content of a LazyRow that renders one item per list entry.
 */
class LazyRowsContent(
    private val index: Int,
    private val content: (Any?) -> Unit,
    private val items: List<Any?>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        when (index) {
            0 -> {
                val size = items.size
                // The item content class is wrapped as a restartable composable lambda.
                scope.items(
                    size,
                    null,
                    ListItemInvoker(20, RowItemContentType, items),
                    composableLambdaInstance(
                        802480018,
                        true,
                        AgentItemRenderer(1, content, items),
                    ) as @Composable LazyItemScope.(Int) -> Unit,
                )
            }
            else -> {
                val size = items.size
                // Uses the same composable-lambda key as the first branch; only the content-type
                // and renderer arguments change.
                scope.items(
                    size,
                    null,
                    ListItemInvoker(21, RowCardContentType, items),
                    composableLambdaInstance(
                        802480018,
                        true,
                        AgentItemRenderer(2, content, items),
                    ) as @Composable LazyItemScope.(Int) -> Unit,
                )
            }
        }
    }
}
