/*
 * Rebuilds a segment's subtitle style with new fill and outline colours. Every other field the
 * segment already has is kept. Where the style or a field is null, it falls back to a fixed font
 * name, size 72, bold 1 and the constructor's default box.
 */
package co.quanotro.hifly.ui.agent.viewmodel

import co.quanotro.hifly.ui.agent.bean.ProjectAssStyle
import co.quanotro.hifly.ui.agent.bean.ProjectSegment

class AssStyleApplier(
    private val color: String,
    private val outlineColor: String,
    private val defaultSubtitleWidth: Int,
    private val defaultSubtitleHeight: Int,
    private val defaultSubtitleX: Int,
    private val defaultSubtitleY: Int,
) : (ProjectSegment) -> ProjectSegment {
    /**
     * Example: a segment with no style gets size 72, bold 1, the default width, height and
     * position, and null for shadow, border, blur, italic, underline and alignment.
     */
    override fun invoke(current: ProjectSegment): ProjectSegment {
        val style = current.ass_style
        return current.copy(
            ass_style = ProjectAssStyle(
                font_name = style?.font_name ?: "Douyin Sans",
                font_size = style?.font_size ?: 72,
                primary_color = color,
                outline_color = outlineColor,
                shad_color = style?.shad_color,
                bord = style?.bord,
                blur = style?.blur,
                shad = style?.shad,
                width = style?.width ?: defaultSubtitleWidth,
                height = style?.height ?: defaultSubtitleHeight,
                pos_x = style?.pos_x ?: defaultSubtitleX,
                pos_y = style?.pos_y ?: defaultSubtitleY,
                italic = style?.italic,
                bold = style?.bold ?: 1,
                underline = style?.underline,
                alignment = style?.alignment,
            ),
        )
    }
}
