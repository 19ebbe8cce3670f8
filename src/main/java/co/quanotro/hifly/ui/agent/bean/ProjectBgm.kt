/*
 * Pairs a ProjectAudio with a name; both default to null.
 */
package co.quanotro.hifly.ui.agent.bean

data class ProjectBgm(
    val audio: ProjectAudio? = null,
    val name: String? = null
)
