/*
 * Describes a project's canvas size, background, music, scenes and cover; every field defaults to
 * null, so any subset can be given.
 */
package co.quanotro.hifly.ui.agent.bean

data class ProjectSpec(
    val canvas_width: Int? = null,
    val canvas_height: Int? = null,
    val bg: ProjectLayer? = null,
    val bgm: ProjectBgm? = null,
    val scenes: List<ProjectScene>? = null,
    val cover_image: ProjectMaterial? = null,
    val cover_segment: ProjectSegment? = null
)
