/*
 * Registers the given storage key as a material through the repository, then refreshes the
 * material list if the call succeeds. The request sends type code 1 for images and 2 for
 * everything else, with a fixed purpose of 2. The loading, tab and item state holders are not used
 * here; they are passed to reloadMaterials so it can update the screen.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.agent.bean.AddMaterialRequest
import co.quanotro.hifly.ui.agent.bean.MaterialItem
import co.quanotro.hifly.utils.ToastThrottle
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import co.quanotro.hifly.ui.agent.api.ProjectRepository
import co.quanotro.hifly.ui.agent.api.addMaterial

class MaterialUploader(
    val key: String,
    val isImage: Boolean,
    val context: Context,
    val loading: MutableState<Boolean>,
    val tabIndex: MutableState<Int>,
    val scopeTab: MutableState<Int>,
    val items: MutableState<List<MaterialItem>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val request = AddMaterialRequest(oss_key = key, type = if (isImage) 1 else 2, purpose = 2)
        val response = ProjectRepository.addMaterial(request)
        if (response.isSuccess) {
            ToastThrottle.showThrottled(context, context.getString(R.string.upload_success))
            reloadMaterials(context, loading, tabIndex, scopeTab, items)
        } else {
            // On failure the server message is shown, and the list is not reloaded.
            ToastThrottle.showThrottled(context, response.message)
        }
    }
}
