/*
 * Duplicates or deletes one segment in a scene's list, by mode, and writes the id that should
 * become selected into the shared reference. Mode 0 inserts a copy right after the original; any
 * other mode removes it. An unknown segment id leaves both the scene and the reference untouched.
 */
package co.quanotro.hifly.ui.agent.viewmodel

import co.quanotro.hifly.ui.agent.bean.ProjectScene
import kotlin.jvm.internal.Ref

class SegmentListEditor(
    viewModel: SceneListViewModel,
    private val selectedId: Ref.ObjectRef<String?>,
    private val segmentId: String
    , private val mode: Int,
) : (ProjectScene) -> ProjectScene {
    override fun invoke(scene: ProjectScene): ProjectScene { return when(mode){
        0->{
            val updated = scene.segments.orEmpty().toMutableList()
            val index = updated.indexOfFirst { it.id == segmentId }
            if (index == -1) return scene
            // The copy and each of its patches get new random ids, so no id is shared with the
            // original.
            val copy = updated[index].copy(
                patches = updated[index].patches?.map { it.copy(id = SceneListViewModel.randomId()) },
                id = SceneListViewModel.randomId(),
            )
            // A null id on the copy is stored as an empty string.
            selectedId.element = copy.id.orEmpty()
            updated.add(index + 1, copy)
            scene.copy(segments = updated)
        }
        else->{
            val updated = scene.segments.orEmpty().toMutableList()
            val index = updated.indexOfFirst { it.id == segmentId }
            if (index == -1) return scene
            updated.removeAt(index)
            // The list is never left empty: deleting the last segment adds a new blank one and
            // selects it.
            if (updated.isEmpty()) {
                val replacement = SceneListViewModel.newSegment()
                selectedId.element = replacement.id
                updated.add(replacement)
            } else {
                // Selection moves to the segment that took the deleted one's place, or else to the
                // new last one. Example: deleting index 2 of three selects the item now at index
                // 1.
                selectedId.element = updated.getOrNull(index)?.id ?: updated.lastOrNull()?.id
            }
            scene.copy(segments = updated)
        }
    } }
}
