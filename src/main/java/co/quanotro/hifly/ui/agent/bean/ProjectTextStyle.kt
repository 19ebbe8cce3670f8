/*
 * Describes a project text style using snake_case field names, with further settings nested in
 * ProjectTextExtraStyle.
 */
package co.quanotro.hifly.ui.agent.bean

/**
 * Omitted fields stay null.
 */
data class ProjectTextStyle(
    val style_name: String? = null,
    val color: String? = null,
    val font_size: Int? = null,
    val text_color: String? = null,
    val font_name: String? = null,
    val dur_msecs: Int? = null,
    val extra_style: ProjectTextExtraStyle? = null
)
