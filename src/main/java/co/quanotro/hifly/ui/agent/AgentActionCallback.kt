package co.quanotro.hifly.ui.agent

import androidx.compose.foundation.lazy.layout.E0_2
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel
import kotlin.jvm.internal.Ref

/**
 * Scene callbacks: kinds 0 and 1 select the scene [query]; any other kind updates that scene
 * and refreshes the preview.
 */
private class AgentActionCallback(private val kind: Int, private val viewModel: SceneListViewModel, private val query: String?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 1 -> {
                viewModel.saveSelectedSceneId(query)
            }
            else -> {
                // A null query ends here, with no update and no refresh.
                val segId = query ?: return
                val newPatchId = Ref.ObjectRef<String>()
                newPatchId.element = ""
                // newPatchId is read right after updateScene returns, so only a value written
                // during that call is seen.
                viewModel.updateScene(segId, E0_2(viewModel, newPatchId))
                // The preview is refreshed once here and again only if a patch gets selected.
                viewModel.refreshPreview()
                val selectPatchId = newPatchId.element
                // Select the patch id left by the update, if there is one
                if (selectPatchId.isNotBlank()) {
                    viewModel.selectedPatchId.value = selectPatchId
                    viewModel.refreshPreview()
                }
            }
        }
    }
}
