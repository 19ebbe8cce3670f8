/*
 * Pairs a text string with a replace flag and two optional style objects.
 */
package co.quanotro.hifly.ui.agent.bean

data class ProjectText(
    val text: String? = null,
    val replace_mode: Boolean? = null,
    val style: ProjectTextStyle? = null,
    val ass_style: ProjectAssStyle? = null
)
