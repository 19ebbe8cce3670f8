/*
 * Registers an uploaded file's key as a material through ProjectRepository.addMaterial. On failure
 * the response, ToastThrottle and context go to m_2.v. On success m_2.u is called and the material
 * list is reloaded.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.m_2
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.agent.bean.AddMaterialRequest
import co.quanotro.hifly.ui.agent.bean.MaterialItem
import co.quanotro.hifly.utils.ToastThrottle
import project.ProjectRepository

suspend fun uploadMaterial(
    key: String,
    isImage: Boolean,
    context: Context,
    loading: MutableState<Boolean>,
    tabIndex: MutableState<Int>,
    scopeTab: MutableState<String?>,
    items: MutableState<List<MaterialItem>>
) {
    val request = AddMaterialRequest(
        key,
        if (isImage) 1 else 2,
        1
    )
    val response = ProjectRepository.addMaterial(request)
    if (!response.isSuccess()) {
        m_2.v(response, ToastThrottle, context)
    } else {
        m_2.u(context, R.string.upload_success, "getString(...)", ToastThrottle, context)
        // Refresh runs only after a successful add, reusing the caller's loading, tab, scope and
        // item states.
        refreshMaterials(context, loading, tabIndex, scopeTab, items)
    }
}
