/*
 * A circle given as an x, y point and a radius, each optional.
 */
package co.quanotro.hifly.ui.agent.bean

data class ProjectAvatarCircle(
    val x: Int? = null,
    val y: Int? = null,
    val radius: Int? = null
)
