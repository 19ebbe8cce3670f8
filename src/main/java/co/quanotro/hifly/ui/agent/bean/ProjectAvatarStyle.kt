/*
 * Groups an avatar's display options: outline, circle or rectangle shape, frozen, fullscreen mask
 * and background removal, each defaulting to null.
 */
package co.quanotro.hifly.ui.agent.bean

data class ProjectAvatarStyle(
    val outline: Boolean? = null,
    val avatar_circle: ProjectAvatarCircle? = null,
    val frozen: Boolean? = null,
    val fullscreen_mask: Boolean? = null,
    val rectangle: ProjectRectangle? = null,
    val remove_background: Boolean? = null
)
