/*
 * Routes single-argument edit-screen events to the SceneListViewModel by the variant fixed at
 * construction, casting the incoming value to the type that variant expects. A mismatched argument
 * fails with a ClassCastException at the cast. Handlers read or write the view model's selection
 * flows (scene id, segment id, layer key, z-index). The segment, z-index and animation handlers
 * also call refreshPreview after changing state.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.foundation.text.b1
import co.quanotro.hifly.ui.agent.bean.MaterialItem
import co.quanotro.hifly.ui.agent.bean.ProjectLayer
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel

/**
 * Single-argument callbacks of the agent edit screen; [variant] selects which one this instance handles.
 */
class AgentEditCallbacks(private val viewModel: SceneListViewModel, private val variant: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Any variant outside 0 to 4 falls to the else branch, which treats the value as a
        // SegmentPatchTask.
        when (variant) {
            0 -> applyAnimation(value as MaterialItem)
            1 -> onLayerSelected(value as ProjectLayer)
            2 -> onSegmentSelected(value as String)
            // The argument is ignored for this variant, so any value, including null, is accepted.
            3 -> onTimelineEmptyClick()
            4 -> onZIndexSelected(value as Int)
            else -> onTimelinePatchSelected(value as SegmentPatchTask)
        }
    }

    /** Sets the picked animation as the entry transition of the selected layer, or clears it if already set. */
    private fun applyAnimation(animate: MaterialItem) {
                val extra = animate.extra ?: return
                val typeId = extra.type ?: return
                // The scene is looked up by the selected scene id; with no match the click is
                // silently dropped.
                val scene = viewModel.scenesState.value.firstOrNull { it.id == viewModel.selectedSceneIdFlow.value } ?: return
                val segId = viewModel.selectedSegmentIdFlow.value
                // Falls back to the scene's first segment when the selected segment id is unset or
                // matches nothing; returns if segments is null or empty.
                val segment = scene.segments?.firstOrNull { it.id == segId } ?: scene.segments?.firstOrNull() ?: return
                val layerKey = viewModel.selectedLayerKeyFlow.value ?: return
                val layer = segment.patches?.firstOrNull { it.id == layerKey } ?: return
                // Toggles the animation: if the layer already enters with type X, picking X gives
                // null, which clears it, while picking Y gives Y.
                val newType = typeId.takeIf { layer.transition_in?.type != it }

                        viewModel.updateSegment(scene, segment.id, b1(12, layerKey, newType))
                        viewModel.refreshPreview()
            }

    private fun onLayerSelected(layer: ProjectLayer) {
            // A null layer id is sent as an empty string, unlike onTimelineEmptyClick, which
            // passes null.
            viewModel.saveSelectedSceneId(layer.id ?: "")
    }

    private fun onTimelinePatchSelected(patch: SegmentPatchTask) {
            viewModel.saveSelectedSceneId(patch.task_id)
    }

    private fun onSegmentSelected(segmentId: String) {
            viewModel.selectedSegmentIdFlow.value = segmentId
            viewModel.refreshPreview()
    }

    private fun onZIndexSelected(zIndex: Int) {
            viewModel.zIndexFlow.value = zIndex
            viewModel.refreshPreview()
    }

    private fun onTimelineEmptyClick() {
            viewModel.saveSelectedSceneId(null)
    }
}
