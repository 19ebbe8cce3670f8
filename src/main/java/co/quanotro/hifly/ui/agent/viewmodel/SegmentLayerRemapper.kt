/*
 * Patch layers are matched by id, and the avatar by an "avatar-" id prefix; afterwards the
 * avatar's z_index is forced above maxZ.
 */
package co.quanotro.hifly.ui.agent.viewmodel

import co.quanotro.hifly.ui.agent.bean.ProjectLayer
import co.quanotro.hifly.ui.agent.bean.ProjectSegment

/** Sets the z_index of two layers within a segment and lifts the avatar above [maxZ]. */
class SegmentLayerRemapper(
    val firstLayer: ProjectLayer,
    val firstZ: Int,
    val secondLayer: ProjectLayer,
    val secondZ: Int,
    val maxZ: Int,
) : (ProjectSegment) -> ProjectSegment {
    override fun invoke(seg: ProjectSegment): ProjectSegment {
        // Null patches become an empty list. If both layers share an id, the first branch wins and
        // that patch gets firstZ.
        val updatedPatches = (seg.patches ?: emptyList()).map { l ->
            when (l.id) {
                firstLayer.id -> l.copy(z_index = firstZ)
                secondLayer.id -> l.copy(z_index = secondZ)
                else -> l
            }
        }
        var avatar = seg.avatar
        if (firstLayer.id?.startsWith("avatar-") == true) avatar = avatar?.copy(z_index = firstZ)
        // When both ids have the prefix, secondZ overwrites firstZ.
        if (secondLayer.id?.startsWith("avatar-") == true) avatar = avatar?.copy(z_index = secondZ)
        // With maxZ 3, an avatar z_index of 2 becomes 4; a null avatar or a null z_index stays
        // unchanged.
        avatar?.z_index?.let { if (it <= maxZ) avatar = avatar?.copy(z_index = maxZ + 1) }
        return seg.copy(avatar = avatar, patches = updatedPatches)
    }
}
