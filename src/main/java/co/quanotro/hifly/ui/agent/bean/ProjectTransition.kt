/*
 * Groups seven nullable Int transition values; each defaults to null, so any of them may be left
 * out.
 */
package co.quanotro.hifly.ui.agent.bean

data class ProjectTransition(
    val type: Int? = null,
    val enter_dur_msecs: Int? = null,
    val hold_dur_msecs: Int? = null,
    val exit_dur_msecs: Int? = null,
    val target_scale: Int? = null,
    val vx: Int? = null,
    val vy: Int? = null,
)
