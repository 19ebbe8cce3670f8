/*
 * Routes a single-argument editor callback to one of six edits, chosen by kind, on the scene named
 * by sceneId. Each branch casts the argument to the type its edit expects. It returns with no
 * change when sceneId is null and targets the selected segment id, falling back to the first
 * segment's id. The edit is applied through the view model and then refreshPreview runs. A text
 * edit also clears the view model's selected text style when that id no longer matches any
 * annotation in the segment. The last branch edits through updateSegment, and does nothing when
 * the scene is not found in scenesState.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.agent.bean.DigitalHuman
import co.quanotro.hifly.ui.agent.bean.MaterialItem
import co.quanotro.hifly.ui.agent.bean.ProjectMaterial
import co.quanotro.hifly.ui.agent.bean.ProjectSegment
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel

// Editor callbacks for the current scene; `kind` selects which edit is applied.
// The target segment is the selected one, or the scene's first segment.
class SceneEditCallback(
    val sceneId: String?,
    val segments: List<ProjectSegment>,
    val viewModel: SceneListViewModel,
    val selectedSegmentId: MutableState<String?>,
    val kind: Int
) : (Any?) -> Any {
    /**
     * The argument is cast without a type check, so an argument that does not match the branch for
     * kind throws ClassCastException. Every path returns kotlin.Unit.
     */
    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val character = arg as DigitalHuman.Character
                val sceneId = this.sceneId ?: return kotlin.Unit
                // When nothing is selected and segments is empty, segmentId is null, and that null
                // is still passed to applyCharacter.
                val segmentId = selectedSegmentId.value ?: segments.firstOrNull()?.id
                viewModel.updateScene(sceneId) { scene -> viewModel.applyCharacter(scene, segmentId, character) }
                viewModel.refreshPreview()
                return kotlin.Unit
            }
            1 -> {
                val position = arg as Boolean
                val sceneId = this.sceneId ?: return kotlin.Unit
                val selected = selectedSegmentId.value ?: segments.firstOrNull()?.id
                viewModel.updateScene(sceneId) { scene -> viewModel.applyFlag(scene, selected, position) }
                viewModel.refreshPreview()
                return kotlin.Unit
            }
            2 -> {
                val text = arg as String
                val sceneId = this.sceneId ?: return kotlin.Unit
                val selected = selectedSegmentId.value ?: segments.firstOrNull()?.id
                // The length is taken from the incoming text and passed to applyText alongside it.
                val length = text.length
                viewModel.updateScene(sceneId) { scene -> viewModel.applyText(scene, selected, text, length) }
                val styleFlow = viewModel.textStyleFlow
                // This runs only while a style id is selected. If the scene or segment lookup
                // misses, the id list is empty and contains returns false, so the selection is
                // cleared.
                if (styleFlow.value != null) {
                    // Drop the selected annotation if it no longer exists in the edited text
                    val scene = viewModel.scenesState.value.firstOrNull { it.id == sceneId }
                    val segment = scene?.segments?.firstOrNull { it.id == selected }
                    val annotations = segment?.text?.annotations ?: emptyList()
                    val annotationIds = annotations.mapNotNull { it.id }
                    // For example, annotation ids a and b with a selected id c fail the contains
                    // check and reach the clearing call. A selected id of a keeps the selection.
                    if (annotationIds.contains(styleFlow.value).not()) {
                        styleFlow.l(null)
                    }
                }
                viewModel.refreshPreview()
                return kotlin.Unit
            }
            3 -> {
                // This cast is nullable, so a null argument is accepted here and passed through to
                // applyMaterial, unlike the non-null casts in the other branches.
                val video = arg as ProjectMaterial?
                val sceneId = this.sceneId ?: return kotlin.Unit
                val selected = selectedSegmentId.value ?: segments.firstOrNull()?.id
                viewModel.updateScene(sceneId) { scene -> viewModel.applyMaterial(scene, selected, video) }
                viewModel.refreshPreview()
                return kotlin.Unit
            }
            4 -> {
                val duration = arg as Int
                val sceneId = this.sceneId ?: return kotlin.Unit
                val selected = selectedSegmentId.value ?: segments.firstOrNull()?.id
                viewModel.updateScene(sceneId) { scene -> viewModel.applyDuration(scene, selected, duration) }
                viewModel.refreshPreview()
                return kotlin.Unit
            }
            else -> {
                val style = arg as MaterialItem
                val sceneId = this.sceneId ?: return kotlin.Unit
                val segmentId = selectedSegmentId.value ?: segments.firstOrNull()?.id
                // This branch needs the scene object itself, because updateSegment takes a scene
                // rather than an id. If no scene in scenesState has this id, nothing is edited and
                // the preview is not refreshed.
                val scene = viewModel.scenesState.value.firstOrNull { it.id == sceneId }
                if (scene != null) {
                    // The currently selected style id, possibly null, is read before the edit and
                    // handed to applyMaterialItem.
                    val annotationId = viewModel.textStyleFlow.value
                    viewModel.updateSegment(
                        scene,
                        segmentId
                    ) { segment -> viewModel.applyMaterialItem(segment, style, annotationId) }
                    viewModel.refreshPreview()
                }
                return kotlin.Unit
            }
        }
    }
}
