/*
 * Describes one project layer by position, size, stacking order and optional text, image, video or
 * audio content, all nullable.
 */
package co.quanotro.hifly.ui.agent.bean

data class ProjectLayer(
    val id: String? = null,
    val material_type: Int? = null,
    val z_index: Int? = null,
    val transition_in: ProjectTransition? = null,
    val pos_x: Int? = null,
    val pos_y: Int? = null,
    val width: Int? = null,
    val height: Int? = null,
    val avatar_style: ProjectAvatarStyle? = null,
    val text: ProjectText? = null,
    val image: ProjectImage? = null,
    val video: ProjectVideo? = null,
    val audio: ProjectAudio? = null,
    val url: String? = null,
    val text_annotation_id: String? = null
)
