/*
 * Returns a copy of a segment whose ass_style has been passed through styleUpdate, building a
 * default style first when the segment has none.
 */
package co.quanotro.hifly.ui.agent.viewmodel

import co.quanotro.hifly.ui.agent.bean.ProjectAssStyle
import co.quanotro.hifly.ui.agent.bean.ProjectSegment

class AssStyleDefaulter(
    val marginL: Int, val marginR: Int, val marginV: Int, val alignment: Int,
    val styleUpdate: (ProjectAssStyle) -> ProjectAssStyle
) : (ProjectSegment) -> ProjectSegment {
    override fun invoke(segment: ProjectSegment): ProjectSegment {
        // An existing style is kept as it is, so the margins and alignment given here never
        // replace its own.
        val updated = segment.ass_style ?: ProjectAssStyle(
            fontname = "Douyin Sans", fontsize = 72, color = "#FFFFFF",
            bg_color = "#000000", margin_l = marginL, margin_r = marginR,
            margin_v = marginV, alignment = alignment, border_style = 1
        )
        return segment.copy(ass_style = styleUpdate(updated))
    }
}
