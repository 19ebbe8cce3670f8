/*
 * Video style settings; loop and mute are nullable, so unset is distinct from false.
 */
package co.quanotro.hifly.ui.agent.bean

data class ProjectVideoStyle(
    val fit_type: Int? = null,
    val loop: Boolean? = null,
    val mute: Boolean? = null,
)
