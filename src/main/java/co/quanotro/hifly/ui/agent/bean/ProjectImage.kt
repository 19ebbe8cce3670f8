/*
 * Pairs an image layer's material with its style; either may be null.
 */
package co.quanotro.hifly.ui.agent.bean

data class ProjectImage(
    val material: ProjectMaterial? = null,
    val style: ProjectImageStyle? = null
)
