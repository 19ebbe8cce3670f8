package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.compose.q_2
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel
import kotlinx.coroutines.CoroutineScope

class ProjectRefreshCoroutine(
    private val projectId: String?,
    private val viewModel: SceneListViewModel,
    private val currentEntry: p2.j?,
    private val refreshFlag: State<Boolean>,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Does nothing unless the flag is set when this runs.
        if (refreshFlag.value) {
            val actualProjectId = projectId?.takeIf { it.isNotBlank() } ?: return
            SceneListViewModel.loadScenes(viewModel, actualProjectId, q_2(context, 4), 4)
            // Runs only after a reload was requested; a null entry or null b() skips it.
            currentEntry?.b()?.c(false, "refresh_scene_list")
        }
    }
}
