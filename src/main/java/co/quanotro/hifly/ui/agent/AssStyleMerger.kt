/*
 * Builds a merged copy of a ProjectAssStyle. Each of eight fields takes the override's value when
 * that value is non-null, and otherwise keeps the current value.
 */
package co.quanotro.hifly.ui.agent

import co.quanotro.hifly.ui.agent.bean.ProjectAssStyle

class AssStyleMerger(
    @JvmField val overrides: ProjectAssStyle,
    @JvmField val variant: Int
) : (Any?) -> Any? {
    override fun invoke(current: Any?): Any? {
        // current must be a ProjectAssStyle; any other value, null included, makes this cast
        // throw.
        val style = current as ProjectAssStyle
        // Both branches apply the same merge, so the result does not depend on variant.
        return when (variant) {
            // Example: overrides with font_size null and bold true, on a style with font_size 24
            // and bold false, gives font_size 24 and bold true. Fields outside these eight keep
            // their current values.
            0 -> style.copy(
                font_name = overrides.font_name ?: style.font_name,
                font_size = overrides.font_size ?: style.font_size,
                primary_color = overrides.primary_color ?: style.primary_color,
                outline_color = overrides.outline_color ?: style.outline_color,
                bold = overrides.bold ?: style.bold,
                italic = overrides.italic ?: style.italic,
                underline = overrides.underline ?: style.underline,
                alignment = overrides.alignment ?: style.alignment
            )
            else -> style.copy(
                font_name = overrides.font_name ?: style.font_name,
                font_size = overrides.font_size ?: style.font_size,
                primary_color = overrides.primary_color ?: style.primary_color,
                outline_color = overrides.outline_color ?: style.outline_color,
                bold = overrides.bold ?: style.bold,
                italic = overrides.italic ?: style.italic,
                underline = overrides.underline ?: style.underline,
                alignment = overrides.alignment ?: style.alignment
            )
        }
    }
}
