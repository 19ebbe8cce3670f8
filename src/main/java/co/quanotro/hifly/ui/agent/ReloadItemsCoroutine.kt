/*
 * Refreshes the project list by passing the same states to loadItems unchanged; deleteMaterial
 * calls it after a successful delete.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * 刷新
 */
suspend fun reloadItems(
    context: Context,
    loading: MutableState<Boolean>,
    tabIndex: MutableState<Int>,
    scopeTab: MutableState<Int?>,
    items: MutableState<List<co.quanotro.hifly.ui.agent.bean.ProjectDetail>>
) {
    loadItems(context, loading, tabIndex, scopeTab, items)
}
