/*
 * Deletes a material through the repository. On success, it clears the current selection if that
 * selection pointed at the deleted material, then reloads the user's materials into `myList`.
 * `deleteTarget` is reset after either a failed or a successful response.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.MutableState
import api.ProjectRepository
import co.quanotro.hifly.ui.agent.bean.MaterialItem
import co.quanotro.hifly.ui.agent.bean.ProjectMaterial
import co.quanotro.hifly.utils.ToastThrottle

suspend fun deleteMaterialCoroutine(
    id: String,
    currentKey: String?,
    target: MaterialItem,
    onSelect: (ProjectMaterial?, Boolean, Boolean) -> Unit,
    context: Context,
    applyAll: MutableState<Boolean>,
    myList: MutableState<List<MaterialItem>>,
    loading: MutableState<Boolean>,
    deleteTarget: MutableState<MaterialItem?>,
) {
    val response = ProjectRepository.deleteMaterial(id)
    if (!response.isSuccess()) {
        // On failure, the response is passed on with `ToastThrottle` and the context, and the
        // selection and list are left as they were.
        androidx.compose.runtime.m_2.v(response, ToastThrottle, context)
    } else {
        // The deleted material was the one in use: clear the selection
        if (currentKey != null && currentKey == target.oss_object?.resolvedKey()) {
            // The current `applyAll` value is passed on unchanged as the second argument, with
            // false as the third.
            val it = applyAll.value
            onSelect.invoke(null, it, false)
        }
        // The callback replaces the whole of `myList` with the reloaded result rather than
        // removing the single deleted entry.
        loadMyMaterials(context, loading, 1) {
            myList.value = it
        }
    }
    // This line runs after both response branches, but an exception thrown by the calls above
    // skips it.
    deleteTarget.value = null
}
