/*
 * Starts a material upload for a material whose key holds the source Uri string. A null or blank
 * key only shows a throttled error toast. Otherwise UploadMaterialEffect runs in a new coroutine
 * on the given scope, and this function returns without waiting for it.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.agent.bean.ProjectMaterial
import co.quanotro.hifly.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun materialUploadCoroutine(
    material: ProjectMaterial,
    extra: Int?,
    context: Context,
    scope: CoroutineScope,
    type: Int,
    loading: MutableState<Boolean>,
    tabIndex: MutableState<Int>,
    scopeTab: MutableState<Int>,
    items: MutableState<List<ProjectMaterial>>,
) {
    val uri = material.key
    if (uri.isNullOrBlank()) {
        ToastUtils.showThrottled(context, context.getString(R.string.response_error))
        return
    }
    scope.launch {
        UploadMaterialEffect(uri, type, material, extra, context, loading, tabIndex, scopeTab, items)
    }
}
