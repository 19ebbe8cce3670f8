package co.quanotro.hifly.ui.agent

import co.quanotro.hifly.ui.agent.bean.DecorationStyleItem
import co.quanotro.hifly.ui.agent.bean.ProjectAvatarStyle
import co.quanotro.hifly.ui.agent.bean.ProjectSegment

/**
 * DecorationOrAvatarLambda — shared single-arg lambda used for two different callbacks.
 *
 * variant 0: DecorationStyleItem -> result of mapDecorationStyle(selected, item)
 *
 * variant 1: ProjectSegment -> ProjectSegment
 *   Returns a copy whose avatar's background is removed ([selected]) or kept;
 *   a segment without avatar is returned unchanged.
 */
class DecorationOrAvatarLambda(
    val kind: Int,
    val selected: Boolean,
) : (Any?) -> Any? {
    /**
     * Any kind other than 0 takes the ProjectSegment path.
     */
    override operator fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val item = p0 as DecorationStyleItem
                return mapDecorationStyle(selected, item)
            }
            else -> {
                val segment = p0 as ProjectSegment
                val avatar = segment.avatar
                return if (avatar != null) {
                    // The copy leaves the incoming segment and avatar untouched, so callers must
                    // keep the returned value.
                    segment.copy(
                        avatar = avatar.copy(avatar_style = (avatar.avatar_style ?: ProjectAvatarStyle()).copy(remove_background = selected)),
                    )
                } else segment
            }
        }
    }
}
