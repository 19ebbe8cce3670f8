/*
 * Pairs an optional material with an optional style, both defaulting to null.
 */
package co.quanotro.hifly.ui.agent.bean

data class ProjectVideo(
    val material: ProjectMaterial? = null,
    val style: ProjectVideoStyle? = null,
)
