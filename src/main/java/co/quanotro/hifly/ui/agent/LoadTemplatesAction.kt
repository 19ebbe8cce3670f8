/*
 * Fetches material templates from ProjectRepository and raises the loading flag for the duration
 * of the call. On success the list is stored in templates, and on failure a throttled toast shows
 * the response message.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.agent.bean.MaterialItem
import co.quanotro.hifly.ui.agent.bean.MaterialListResponse
import co.quanotro.hifly.utils.ToastThrottle
import co.quanotro.hifly.ui.agent.api.ProjectRepository
import co.quanotro.hifly.ui.agent.api.fetchMaterials

suspend fun loadTemplates(
    context: Context,
    loading: MutableState<Boolean>,
    templates: MutableState<List<MaterialItem>>
) {
    loading.value = true
    val response = ProjectRepository.fetchMaterials(4, 2, 2)
    if (response.isSuccess) {
        val result: MaterialListResponse? = response.result
        // Prefers data.list, then the top-level list, and falls back to emptyList so templates is
        // never null.
        templates.value = result?.data?.list ?: result?.list ?: emptyList()
    } else {
        ToastThrottle.showThrottled(context, response.message)
    }
    loading.value = false
}
