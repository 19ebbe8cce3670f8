/*
 * Applies a voice choice to one segment of the scene identified by key, and does nothing when key
 * is null. The segment is the selected one, else the first in segments, and may be null when both
 * are missing. Kind 0 takes a voice id and title, and kind 1 takes a voice item and its group.
 * Each ends by updating the scene through viewModel and refreshing the preview.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import co.quanotro.hifly.ui.agent.bean.ProjectSegment
import co.quanotro.hifly.ui.agent.bean.ProjectSpec
import co.quanotro.hifly.ui.agent.bean.ProjectTtsVoice
import co.quanotro.hifly.ui.agent.bean.TtsVoiceGroup
import co.quanotro.hifly.ui.agent.bean.TtsVoiceItem
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel
import co.quanotro.hifly.ui.agent.viewmodel.VoiceCloneState
import kotlin.math.roundToInt

/** Voice selection callback: applies the chosen voice to the selected (or first) segment. */
class VoiceSelectLambda(
    @JvmField val key: String?,
    @JvmField val segments: List<ProjectSegment>,
    @JvmField val viewModel: SceneListViewModel,
    selectedSegmentId: MutableState<String?>,
    @JvmField val kind: Int,
) : O9.e_2 {
    /**
     * Held as read-only State and read at each invoke, so the selection current at call time is
     * used.
     */
    @JvmField val selectedSegmentId: State<String?> = selectedSegmentId

    override fun invoke(p1: Any?, p2: Any?): Any {
        if (kind == 0) {
            val selectedVoiceId = p1 as String?
            val selectedVoiceTitle = p2 as String?
            val h = key ?: return B9.y
            val segId = selectedSegmentId.value ?: segments.firstOrNull()?.id
            // A null or blank id or a null or blank title takes this branch; both must be
            // non-blank to reach VoiceCloneState.
            if (selectedVoiceId.isNullOrBlank() || selectedVoiceTitle.isNullOrBlank()) {
                viewModel.updateScene(h, SceneActionHandler2(viewModel, segId, 2))
                viewModel.selectedLayerKeyFlow.l(null)
                viewModel.refreshPreview()
            } else {
                val specPreset: ProjectSpec? = viewModel.projectSpec.value
                val canvasW = specPreset?.canvas_width ?: 1080
                val canvasH = specPreset?.canvas_height ?: 1920
                // Sizes below 1 become 1, so the aspect ratio below never divides by zero.
                val w = canvasW.coerceAtLeast(1).toFloat()
                val hgt = canvasH.coerceAtLeast(1).toFloat()
                val newLeft = (w * 0.1f).roundToInt()
                // A 1080x1920 canvas gives ratio 0.5625, so newLeft is 108, newTop 1440 and
                // newWidth 864. A 1920x1080 canvas has a ratio above 1, so newTop is 918, newLeft
                // 192 and newWidth 1536. A square canvas uses 0.75.
                val newTop = (hgt * (if (w / hgt > 1f) 0.85f else 0.75f)).roundToInt()
                val newWidth = (w * 0.8f).roundToInt()
                // The height ignores the canvas: 72 * 1.8 = 129.6, which rounds to 130.
                val newHeight = (72 * 1.8f).roundToInt()
                viewModel.updateScene(h, VoiceCloneState(viewModel, segId, selectedVoiceId, selectedVoiceTitle, newWidth, newHeight, newLeft, newTop))
                viewModel.refreshPreview()
            }
        } else {
            val selectedVoice = p1 as TtsVoiceItem
            val selectedGroup = p2 as TtsVoiceGroup?
            val h = key ?: return B9.y
            val segId = selectedSegmentId.value ?: segments.firstOrNull()?.id
            // Item fields win. Group id, title and cover fall back to selectedGroup, which may be
            // null, while model and level come only from the item.
            val voiceRef = ProjectTtsVoice(
                id = selectedVoice.tts_voice_id ?: selectedVoice.id,
                display_name = selectedVoice.display_name ?: selectedVoice.name,
                group_id = selectedVoice.group_id ?: selectedGroup?.id,
                group_title = selectedVoice.group_title ?: selectedGroup?.title,
                group_cover_url = selectedVoice.group_cover_url ?: selectedGroup?.cover_url,
                model = selectedVoice.model,
                level = selectedVoice.level
            )
            viewModel.updateScene(h, K0.a_2(viewModel, segId, voiceRef, 18))
            viewModel.refreshPreview()
        }
        return B9.y
    }
}
