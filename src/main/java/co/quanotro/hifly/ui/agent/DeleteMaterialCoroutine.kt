package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.m_2
import co.quanotro.hifly.utils.ToastThrottle
import repository.ProjectRepository

private suspend fun deleteMaterial(
    id: String,
    context: Context,
    loading: MutableState<Boolean>,
    tabIndex: MutableState<Int>,
    scopeTab: MutableState<Int?>,
    items: MutableState<List<ProjectItem>>,
    deleteTarget: MutableState<ProjectItem?>
) {
    // The list is refetched only after a successful delete; a failure reports the response and
    // leaves the items as they were.
    val response = ProjectRepository.deleteProject(id)
    if (!response.isSuccess) {
        m_2.v(response, ToastThrottle, context)
    } else {
        fetchItems(
            context = context,
            loading = loading,
            tabIndex = tabIndex,
            scopeTab = scopeTab,
            items = items
        )
    }
    // The pending target is cleared after success and failure alike.
    deleteTarget.value = null
}
