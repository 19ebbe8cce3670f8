/*
 * Registers an uploaded material with the repository, then shows a throttled toast with the
 * result. Only after a successful response does it refresh the material list through the shared
 * loading, tab and items states.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.agent.bean.AddMaterialRequest
import co.quanotro.hifly.ui.agent.bean.ProjectMaterial
import co.quanotro.hifly.utils.ToastThrottle
import kotlinx.coroutines.CoroutineScope
import repository.ProjectRepository

class UploadMaterialEffect(
    private val key: String,
    private val type: Int,
    private val material: ProjectMaterial,
    private val durationMs: Int?,
    private val context: Context,
    private val loading: MutableState<Boolean>,
    private val tabIndex: MutableState<Int>,
    private val scopeTab: MutableState<Int>,
    private val items: MutableState<List<Any>>
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The display name is the last path segment without its final extension. For example,
        // "dir/clip.v2.mp4" gives "clip.v2", a URL with no '/' keeps the whole string before its
        // extension, and a null URL gives null.
        val fileName = material.url
            ?.substringAfterLast('/')
            ?.substringBeforeLast('.')
        val req = AddMaterialRequest(key, type, 2, fileName, durationMs)
        val resp2 = ProjectRepository.addMaterial(req)
        if (!resp2.isSuccess()) {
            // On failure the server's own message is shown, and no refresh runs.
            ToastThrottle.showThrottled(context, resp2.msg)
        } else {
            ToastThrottle.showThrottled(context, context.getString(R.string.upload_success))
            refreshMaterials(context, loading, tabIndex, scopeTab, items)
        }
    }
}
