/*
 * Holds one subtitle font choice: display name, preview resource and font resource.
 */
package co.quanotro.hifly.ui.agent

data class SubtitleFontOption(
    val name: String,
    val previewRes: Int,
    val fontRes: Int
)
