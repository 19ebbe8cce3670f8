/*
 * Holds one avatar placed in a project: the digital human material and alpha material, character
 * details, stacking order, size, position, style and a driving flag.
 */
package co.quanotro.hifly.ui.agent.bean

/**
 * Every property defaults to null, so any subset may be set.
 */
data class ProjectAvatar(
    val digital_human_id: Int? = null,
    val digital_human: ProjectMaterial? = null,
    val character: String? = null,
    val character_info: ProjectCharacterInfo? = null,
    val z_index: Int? = null,
    val width: Int? = null,
    val height: Int? = null,
    val pos_x: Int? = null,
    val pos_y: Int? = null,
    val avatar_style: ProjectAvatarStyle? = null,
    val digital_human_alpha: ProjectMaterial? = null,
    val disable_driving: Boolean? = null
)
