/*
 * Holds an id, integer from and to bounds, and background color and data strings.
 */
package co.quanotro.hifly.ui.agent.bean

data class ProjectAnnotation(
    val id: String? = null,
    val from: Int? = null,
    val to: Int? = null,
    val backgroundColor: String? = null,
    val data: String? = null
)
