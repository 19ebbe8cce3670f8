/*
 * Runs as a no-argument callback whose field value picks the flag: 0 is bold, 1 is italic, and any
 * other value is underline.
 */
package co.quanotro.hifly.ui.agent

import co.quanotro.hifly.ui.agent.bean.ProjectAssStyle

// Toggles one flag of the style and passes the result on.
class StyleUpdateAction(
    val onStyleChange: (ProjectAssStyle) -> Unit,
    val style: ProjectAssStyle?,
    val currentValue: Boolean,
    val field: Int
) : () -> Unit {
    override fun invoke() {
        when (field) {
            0 -> {
                // The flag becomes 0 when currentValue is true and 1 otherwise. A null style
                // yields a new ProjectAssStyle with just this flag set and every other property at
                // its default.
                onStyleChange.invoke(style?.copy(bold = if (currentValue) 0 else 1) ?: ProjectAssStyle(bold = if (currentValue) 0 else 1))
            }
            1 -> {
                onStyleChange.invoke(style?.copy(italic = if (currentValue) 0 else 1) ?: ProjectAssStyle(italic = if (currentValue) 0 else 1))
            }
            else -> {
                onStyleChange.invoke(style?.copy(underline = if (currentValue) 0 else 1) ?: ProjectAssStyle(underline = if (currentValue) 0 else 1))
            }
        }
    }
}
