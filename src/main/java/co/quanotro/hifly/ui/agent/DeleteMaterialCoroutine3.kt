/*
 * Suspend block that deletes one material by id through ProjectRepository. On failure it shows a
 * throttled toast with the result message; on success it reloads the material list through the
 * shared loading, tab and item states.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.agent.bean.MaterialItem
import co.quanotro.hifly.utils.ToastThrottle
import kotlinx.coroutines.CoroutineScope
import co.quanotro.hifly.ui.agent.api.ProjectRepository
import co.quanotro.hifly.ui.agent.api.deleteMaterial

class DeleteMaterialCoroutine3(
    private val id: String,
    private val context: Context,
    private val loading: MutableState<Boolean>,
    private val tabIndex: MutableState<Int>,
    private val scopeTab: MutableState<Int>,
    private val items: MutableState<List<MaterialItem>>,
    private val deleteTarget: MutableState<MaterialItem?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
            val deleteResult = ProjectRepository.deleteMaterial(id)
            if (!deleteResult.isSuccess) {
                ToastThrottle.showThrottled(context, deleteResult.message)
            } else {
                reloadMaterials(context, loading, tabIndex, scopeTab, items)
            }
            // Cleared on both result paths, so the pending delete target is dropped whether or not
            // the delete succeeded.
            deleteTarget.value = null
    }
}
