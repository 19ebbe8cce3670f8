/*
 * Brings the view model's scene and segment selection in line with the given scene and its
 * segments, refreshing the preview after each change. When both differ, refreshPreview runs twice.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.runtime.State
import co.quanotro.hifly.ui.agent.bean.ProjectSegment
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel

/**
 * 选段同步到预览区。
 *
 * - sceneId 与 ViewModel 当前选中不同时：更新选中场景 + 刷新
 * - segmentId 不在可选列表中时：重置为第一个 segment + 刷新
 */
suspend fun SegmentSelectionEffect(
    sceneId: String?,
    listViewModel: SceneListViewModel,
    segments: List<ProjectSegment>,
    selectedSceneId: State<String?>,
    selectedSegmentId: State<String?>
) {
    if (sceneId != selectedSceneId.value) {
        listViewModel.selectedSceneIdFlow.value = sceneId
        listViewModel.refreshPreview()
    }
    if (selectedSegmentId.value in segments.map { it.id }) {
        return
    }
    // An empty segments list clears the selection to null.
    listViewModel.selectedSegmentIdFlow.value = segments.firstOrNull()?.id
    listViewModel.refreshPreview()
}
