/*
 * Deletes a project by id, then either shows the server's message in a throttled toast on failure
 * or refreshes the shared project list through reloadItems on success.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.utils.ToastThrottle
import co.quanotro.hifly.ui.agent.api.ProjectRepository
import co.quanotro.hifly.ui.agent.api.deleteProject
import co.quanotro.hifly.ui.agent.bean.ProjectDetail

suspend fun deleteMaterial(
    id: String,
    context: Context,
    loading: MutableState<Boolean>,
    tabIndex: MutableState<Int>,
    scopeTab: MutableState<Int?>,
    items: MutableState<List<ProjectDetail>>,
    deleteTarget: MutableState<ProjectDetail?>
) {
    val response = ProjectRepository.deleteProject(id)
    if (!response.isSuccess) {
        ToastThrottle.showThrottled(context, response.message)
    } else {
        reloadItems(
            context = context,
            loading = loading,
            tabIndex = tabIndex,
            scopeTab = scopeTab,
            items = items
        )
    }
    // This line runs on both outcomes, and only after reloadItems has returned, so deleteTarget
    // keeps its value for the whole reload.
    deleteTarget.value = null
}
