/*
 * Suspend block that loads the scene list for the given project through the view model, passing a
 * callback that runs ContextAction with code 3. A null or blank project id returns without
 * loading.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel
import kotlinx.coroutines.CoroutineScope

class ProjectNavigationCoroutine(
    private val projectId: String?,
    private val viewModel: SceneListViewModel,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

                val actualProjectId = projectId?.takeIf { it.isNotBlank() } ?: return
                viewModel.loadScenes(actualProjectId, { androidx.navigation.compose.ContextAction(context, 3).invoke() })
    }
}
