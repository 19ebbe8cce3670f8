/*
 * Pairs a project spec and project id with a decoration spec of any type.
 */
package co.quanotro.hifly.ui.agent.bean

data class PackProjectStyleRequest(
    val spec: ProjectSpec? = null,
    val project_id: Int? = null,
    val decoration_spec: Any? = null
)
