/*
 * Fills a LazyListScope or handles a toggle for the live screen, chosen by kind. Kind 0 adds one
 * unkeyed item per state.config.recommendVideos entry, drawn as video cards. Kind 1 takes a
 * Boolean and passes a style id to onSelect. Any other kind adds one keyed item per state.styles
 * entry, drawn as style chips. The two list kinds select LiveV2ItemContent's mode through the
 * order of its constructor arguments.
 */
package co.quanotro.hifly.ui.livev2

import androidx.compose.foundation.lazy.LazyListScope
import co.quanotro.hifly.ui.agent.ListItemAccessor
import co.quanotro.hifly.ui.agent.AgentLambdaDispatcher
import co.quanotro.hifly.ui.agent.ListItemInvoker
import co.quanotro.hifly.ui.livev2.bean.LiveV2DecorationStyle

internal class LiveV2RowContent(
    val state: LiveV2UiState,
    val onSelect: O9.c_2,
    val kind: Int,
) : O9.c_2 {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val items = state.config.recommendVideos
                val onClick = onSelect
                val size = items.size
                val keyFn = null
                val contentTypeFn = ListItemAccessor(items, 4)
                val itemContentFn = LiveV2ItemContent(items, onClick, state)
                (arg as LazyListScope).items(size, keyFn, contentTypeFn, J0.h_2(2039820996, itemContentFn, true))
                return kotlin.Unit
            }
            1 -> {
                val selected = arg as Boolean
                if (selected) {
                    // Turning on selects the id of the element h0 takes from state.styles, and
                    // nothing happens when that element is null. Turning off passes an empty id.
                    val defaultStyle = kotlin.collections.r_2.h0(state.styles) as LiveV2DecorationStyle?
                    if (defaultStyle != null) {
                        onSelect.invoke(defaultStyle.id)
                    }
                } else {
                    onSelect.invoke("")
                }
                return kotlin.Unit
            }
            else -> {
                val items = state.styles
                val onClick = onSelect
                val styleKey = AgentLambdaDispatcher(19)
                val size = items.size
                val keyFn = androidx.compose.foundation.text.V_2(23, styleKey, items)
                val contentTypeFn = ListItemInvoker(16, NullContentType, items)
                val itemContentFn = LiveV2ItemContent(items, state, onClick)
                (arg as LazyListScope).items(size, keyFn, contentTypeFn, J0.h_2(802480018, itemContentFn, true))
                return kotlin.Unit
            }
        }
    }
}
