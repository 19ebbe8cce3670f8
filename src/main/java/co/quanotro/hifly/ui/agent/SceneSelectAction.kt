/*
 * A no-argument function object whose action code picks one of three edits on a scene held by
 * SceneListViewModel. Action 0 marks or changes the digital human on the targeted segment. Action
 * 1 clears the avatar's digital human and voice identity. Every other action strips alpha, style
 * and voice data in two passes. Each branch targets the selected segment id, falling back to the
 * first segment of the list given at construction, and only the launched-task path skips calling
 * refreshPreview.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.runtime.State
import co.quanotro.hifly.base.launchTask
import co.quanotro.hifly.ui.agent.bean.ProjectSegment
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel

/**
 * 场景选择操作项。
 */
private class SceneSelectAction(
    private val sceneId: String?,
    private val segments: List<ProjectSegment>,
    private val viewModel: SceneListViewModel,
    private val selectedSegmentId: State<String?>,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                // Every branch does nothing when no scene id was given.
                val sceneIdValue = sceneId ?: return
                // The segment id comes from the state first and from the constructor's segments
                // second; it is null when both are empty.
                val segmentId = selectedSegmentId.value
                    ?: segments.firstOrNull()?.id
                val scene = viewModel.scenesState.value.find { it.id == sceneIdValue } ?: return
                // A segment id that matches nothing in the view model's scene falls back to that
                // scene's first segment, but updateSegment and changeDigitalHuman still receive
                // the original segmentId.
                val segment = scene.segments?.find { it.id == segmentId }
                    ?: scene.segments?.firstOrNull()
                val avatar = segment?.avatar ?: return
                // Nothing happens unless the resolved segment has an avatar with a digital human
                // id.
                val digitalHumanId = avatar.digital_human_id ?: return
                val hasAlpha = avatar.digital_human_alpha?.url?.isNotBlank() == true
                val removesBackground = avatar.avatar_style?.remove_background == true
                // Without an alpha source or background removal the change goes through a launched task.
                if (hasAlpha || removesBackground) {
                    viewModel.updateSegment(scene, segmentId) { it.copy(selected = 1) }
                    viewModel.refreshPreview()
                } else {
                    // This path does not call refreshPreview itself.
                    viewModel.launchTask {
                        viewModel.changeDigitalHuman(digitalHumanId, scene, segmentId)
                    }
                }
            }
            1 -> {
                val sceneIdValue = sceneId ?: return
                val segmentId = selectedSegmentId.value
                    ?: segments.firstOrNull()?.id
                viewModel.updateScene(sceneIdValue) { current ->
                    val segments = current.segments?.map { segment ->
                        if (segmentId != null && segment.id != segmentId) {
                            segment
                        } else {
                            val avatarUpdated = segment.avatar?.copy(
                                digital_human_id = null,
                                scope = null,
                                config = null,
                                digital_human_voice_id = null,
                                digital_human_voice_name = null,
                                selected = 0
                            )
                            segment.copy(avatar = avatarUpdated)
                        }
                    } ?: return@updateScene current
                    current.copy(segments = segments)
                }
                viewModel.selectedLayerKeyFlow.value = null
                viewModel.refreshPreview()
            }
            else -> {
                val sceneIdValue = sceneId ?: return
                val segmentId = selectedSegmentId.value
                    ?: segments.firstOrNull()?.id
                // The edit is split into two updateScene calls with a preview refresh after each:
                // the first drops alpha, style and config, and the second drops the voice fields.
                viewModel.updateScene(sceneIdValue) { current ->
                    val segments = current.segments?.map { segment ->
                        if (segmentId != null && segment.id != segmentId) {
                            segment
                        } else {
                            val avatarUpdated = segment.avatar?.copy(
                                digital_human_alpha = null,
                                avatar_style = null,
                                config = null
                            )
                            segment.copy(avatar = avatarUpdated)
                        }
                    } ?: return@updateScene current
                    current.copy(segments = segments)
                }
                viewModel.refreshPreview()
                viewModel.updateScene(sceneIdValue) { current ->
                    val segments = current.segments?.map { segment ->
                        if (segmentId != null && segment.id != segmentId) {
                            segment
                        } else {
                            val avatarUpdated = segment.avatar?.copy(
                                digital_human_voice_id = null,
                                digital_human_voice_name = null,
                                digital_human_voice_style = null
                            )
                            // Unlike action 1, selected is reset to 0 on the segment itself, not
                            // on its avatar.
                            segment.copy(avatar = avatarUpdated, selected = 0)
                        }
                    } ?: return@updateScene current
                    current.copy(segments = segments)
                }
                viewModel.refreshPreview()
            }
        }
    }
}
