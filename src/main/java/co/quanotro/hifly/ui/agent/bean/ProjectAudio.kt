/*
 * Groups an optional material, audio style and title into one immutable value.
 */
package co.quanotro.hifly.ui.agent.bean

data class ProjectAudio(
    val material: ProjectMaterial? = null,
    val style: ProjectAudioStyle? = null,
    val title: String? = null
)
