package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * Forwards the same state holders to refreshItems unchanged.
 */
suspend fun loadItems(
    context: Context,
    loading: MutableState<Boolean>,
    tabIndex: MutableState<Int>,
    scopeTab: MutableState<Int>,
    items: MutableState<List<Any>>
) {
    refreshItems(context, loading, tabIndex, scopeTab, items)
}
