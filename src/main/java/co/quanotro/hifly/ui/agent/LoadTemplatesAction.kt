package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.m_2
import co.quanotro.hifly.ui.agent.bean.MaterialItem
import co.quanotro.hifly.ui.agent.bean.MaterialListResponse
import co.quanotro.hifly.utils.ToastThrottle
import project.ProjectRepository

suspend fun loadTemplates(
    context: Context,
    loading: MutableState<Boolean>,
    templates: MutableState<List<MaterialItem>>
) {
    loading.value = true
    val response = ProjectRepository.fetchMaterials(4, 2, 2)
    if (response.isSuccess()) {
        val result = response.result as MaterialListResponse?
        templates.value = result?.data?.list ?: result?.list ?: emptyList()
    } else {
        // On failure the existing templates are left unchanged.
        m_2.v(response, ToastThrottle, context)
    }
    loading.value = false
}
