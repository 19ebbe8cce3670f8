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
    scopeTab: MutableState<Int?>,
    items: MutableState<List<co.quanotro.hifly.ui.agent.bean.ProjectDetail>>
) {
    refreshItems(context, loading, tabIndex, scopeTab, items)
}

/**
 * Loads the user's projects of the scope (1 when none is set) into items; tabIndex is the list's
 * tab, which the projects list has only one of. A failure keeps the list and shows the message.
 */
suspend fun refreshItems(
    context: Context,
    loading: MutableState<Boolean>,
    tabIndex: MutableState<Int>,
    scopeTab: MutableState<Int?>,
    items: MutableState<List<co.quanotro.hifly.ui.agent.bean.ProjectDetail>>
) {
    loading.value = true
    try {
        val response = co.quanotro.hifly.ui.agent.api.ProjectRepository.getProjects(scopeTab.value ?: 1)
        if (response.isSuccess) {
            items.value = response.result?.list.orEmpty()
        } else {
            co.quanotro.hifly.utils.ToastThrottle.showThrottled(context, response.message)
        }
    } finally {
        loading.value = false
    }
}
