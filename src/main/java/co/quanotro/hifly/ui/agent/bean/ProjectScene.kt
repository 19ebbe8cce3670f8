/*
 * Describes a scene: background, music, subtitle style, overlay patches, segments, and entry and
 * exit transitions; every field defaults to null.
 */
package co.quanotro.hifly.ui.agent.bean

data class ProjectScene(
    val id: String? = null,
    val bg: ProjectLayer? = null,
    val bgm: ProjectBgm? = null,
    val ass_style: ProjectAssStyle? = null,
    val patches: List<ProjectLayer>? = null,
    val segments: List<ProjectSegment>? = null,
    val transition_in: ProjectTransition? = null,
    val transition_out: ProjectTransition? = null,
)
