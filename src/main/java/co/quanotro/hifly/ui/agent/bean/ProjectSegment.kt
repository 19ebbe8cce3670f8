/*
 * Describes one segment of a scene: avatar, audio, text, overlay patches, transitions, a silence
 * duration in milliseconds, and its own background and subtitle styles; all fields are nullable.
 */
package co.quanotro.hifly.ui.agent.bean

data class ProjectSegment(
    val id: String? = null,
    val type: Int? = null,
    val avatar: ProjectAvatar? = null,
    val audio: ProjectMaterial? = null,
    val text: ProjectSegmentText? = null,
    val patches: List<ProjectLayer>? = null,
    val transition_in: ProjectTransition? = null,
    val transition_out: ProjectTransition? = null,
    val silence_dur_msec: Int? = null,
    val bg: ProjectLayer? = null,
    val ass_style: ProjectAssStyle? = null,
    val subtitle_text_style: ProjectTextStyle? = null,
)
