/*
 * When the scope tab is 1 and the tab index is above 2, resets the index to 0 and skips loading;
 * otherwise loads the current tab's items.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.MutableState

suspend fun TabSwitchLoaderCoroutine(
    scopeTab: MutableState<Int>,
    tabIndex: MutableState<Int>,
    context: Context,
    loading: MutableState<Boolean>,
    items: MutableState<List<Any>>
) {
    if (readScopeTab(scopeTab) == 1 && readTabIndex(tabIndex) > 2) {
        tabIndex.value = 0
        return
    }
    loadTabItems(context, loading, tabIndex, scopeTab, items)
}
