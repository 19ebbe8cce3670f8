package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController
import co.quanotro.hifly.ui.agent.bean.ProjectBgm
import co.quanotro.hifly.ui.agent.bean.SceneItem
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel

/**
 * The project overview's scene list: one card (SceneListItemContent) per scene of [scenesState].
 * ratio and projectId go on to each card, for the scene editor's route and the project save.
 */
class SceneListContent(
    val scenesState: State<List<SceneItem>>,
    val selectedIndex: Int,
    val projectBgm: ProjectBgm?,
    val navController: NavHostController?,
    val ratio: String?,
    val menuIndexState: MutableState<Int?>,
    val bgmSceneIdState: MutableState<String?>,
    val viewModel: SceneListViewModel,
    val projectId: String?,
    val titleState: MutableState<String>,
    val context: Context,
    val sendingState: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val scenes = scenesState.value
        scope.items(scenes.size, key = { scenes[it].id }) { index ->
            SceneListItemContent(
                scenes, selectedIndex, projectBgm, navController, ratio, menuIndexState, bgmSceneIdState,
                viewModel, projectId, titleState, context, scenesState, sendingState
            ).invoke(this, index, currentComposer, 0)
        }
    }
}
