/*
 * Applies one action to the scene list held by SceneListViewModel and then saves the project. Each
 * branch copies scenesState into a mutable list, changes it and hands it back through setScenes.
 * After the when, a non-blank projectId starts submitProjectUpdate with the current title, guarded
 * by isSending so a second submit is not started while one is pending. The selection in
 * menuIndexState is cleared last.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.StringResourceIds
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel

/**
 * Applies one action to the scene at index, then, if projectId is non-blank, submits a project
 * update, and always clears the selection.
 */
class SceneActionHandler(
    val viewModel: SceneListViewModel,
    val index: Int,
    val projectId: String?,
    val isSending: MutableState<Boolean>,
    val titleState: MutableState<String>,
    val context: Context,
    val menuIndexState: MutableState<Int?>
) : (SceneAction) -> Unit {
    override fun invoke(action: SceneAction) {
        when (action) {
            SceneAction.DUPLICATE -> {
                val list = viewModel.scenesState.value.toMutableList()
                // An out-of-range index leaves the list unchanged. The copy gets new ids for the
                // scene, every segment and every patch, so none shares an id with the original.
                list.getOrNull(index)?.let { s ->
                    val layers = s.segments?.map { ly ->
                        ly.copy(
                            id = SceneListViewModel.randomId(),
                            patches = ly.patches?.map { lay -> lay.copy(id = SceneListViewModel.randomId()) }
                        )
                    }
                    list.add(index + 1, s.copy(id = SceneListViewModel.randomId(), segments = layers))
                    viewModel.setScenes(list)
                }
            }

            SceneAction.INSERT_BEFORE -> {
                val list = viewModel.scenesState.value.toMutableList()
                // The new scene takes position index, shifting the selected scene one place later.
                list.add(index, SceneListViewModel.newScene())
                viewModel.setScenes(list)
            }

            SceneAction.INSERT_AFTER -> {
                val list = viewModel.scenesState.value.toMutableList()
                list.add(index + 1, SceneListViewModel.newScene())
                viewModel.setScenes(list)
            }

            SceneAction.REMOVE -> {
                val list = viewModel.scenesState.value.toMutableList()
                if (index in list.indices) {
                    list.removeAt(index)
                    viewModel.setScenes(list)
                }
            }
        }
        // Runs after every action; a null or blank projectId skips the submit.
        projectId?.takeIf { it.isNotBlank() }?.let {
            // While a submit is pending, the action's list change still stands, but no further
            // submit is sent.
            if (!isSending.value) {
                isSending.value = true
                // Both callbacks reset isSending; only the second also shows the saved hint toast.
                viewModel.submitProjectUpdate(
                    it,
                    titleState.value,
                    {
                        isSending.value = false
                    },
                    {
                        isSending.value = false
                        Toast.makeText(
                            context,
                            context.getString(StringResourceIds.scene_saved_hint),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                )
            }
        }
        menuIndexState.value = null
    }
}
