/*
 * Fetches the material list with fixed arguments and feeds the outcome into two caller-owned
 * Compose states. The loading flag is raised before the suspend call and cleared after it. A
 * success replaces the list, while a failure keeps the old list and shows a throttled toast with
 * the server message.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.agent.bean.MaterialItem
import co.quanotro.hifly.utils.ToastThrottle
import co.quanotro.hifly.ui.agent.api.ProjectRepository
import co.quanotro.hifly.ui.agent.api.fetchMaterialList

/**
 * Loads material list from API and assigns the result to the provided state variables.
 */
suspend fun loadMaterialList(
    context: Context,
    loadingState: MutableState<Boolean>,
    listState: MutableState<List<MaterialItem>>
) {
    loadingState.value = true
    val result = ProjectRepository.fetchMaterialList(5, 2, 2)
    if (result.isSuccess) {
        // Reads the top-level list first, then the nested data list, and falls back to an empty
        // list when both are null.
        listState.value = result.result?.list ?: result.result?.data?.list ?: emptyList()
    } else {
        ToastThrottle.showThrottled(context, result.message)
    }
    // This reset runs only when fetchMaterialList returns; an exception thrown from the fetch
    // skips it and leaves the flag true.
    loadingState.value = false
}
