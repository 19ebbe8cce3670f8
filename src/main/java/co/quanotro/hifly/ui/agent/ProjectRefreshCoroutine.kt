/*
 * Suspend block that reloads the scene list only when the refresh flag is true and the project id
 * is not blank. It then resets the refresh_scene_list value in the back stack entry's saved state
 * to false.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel
import kotlinx.coroutines.CoroutineScope

class ProjectRefreshCoroutine(
    private val projectId: String?,
    private val viewModel: SceneListViewModel,
    private val currentEntry: NavBackStackEntry?,
    private val refreshFlag: State<Boolean>,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (refreshFlag.value) {
            // A null or blank id returns before the flag is reset, so the refresh request stays
            // set.
            val actualProjectId = projectId?.takeIf { it.isNotBlank() } ?: return
            viewModel.loadScenes(actualProjectId, { androidx.navigation.compose.ContextAction(context, 4).invoke() })
            // Runs only after a reload was requested; a null entry skips it.
            currentEntry?.savedStateHandle?.set("refresh_scene_list", false)
        }
    }
}
