/*
 * Applies a loaded project detail to SceneListViewModel. A non-null result stores the id, title,
 * spec and scenes and then calls successCall; a null result only runs errorBlock.
 */
package co.quanotro.hifly.ui.agent.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.agent.bean.ProjectDetail
import kotlinx.coroutines.CoroutineScope

/** Success callback for the project detail request. */
class ProjectDetailLambda(
    val successCall: () -> Unit,
    val errorBlock: () -> Unit,
    val viewModel: SceneListViewModel,
    val projectId: String
) : suspend (CoroutineScope, BaseResponse<ProjectDetail>) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, response: BaseResponse<ProjectDetail>) {
        val detail = response.result
        if (detail != null) {
            viewModel.lastProjectId = projectId
            val sceneId = viewModel.selectedSceneIdFlow
            // A missing title keeps the current one.
            viewModel.titleFlow.value = detail.title ?: viewModel.titleFlow.value
            val spec = viewModel.fillMissingIds(detail.spec)
            viewModel.projectSpec = spec
            viewModel.bgmFlow.value = spec
            // A null spec or a null scene list gives an empty scene list.
            viewModel.setScenes(spec?.scenes ?: emptyList())
            // Only when no scene is selected is the first scene's id chosen, or null for an empty
            // list, and the preview refreshed.
            if (sceneId.value == null) {
                sceneId.value = viewModel.scenesState.value.firstOrNull()?.id
                viewModel.refreshPreview()
            }
            successCall.invoke()
        } else errorBlock.invoke()
    }
}
