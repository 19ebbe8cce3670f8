/*
 * Holds a numeric status and an optional project spec from a style query.
 */
package co.quanotro.hifly.ui.agent.bean

data class PackProjectStyleQueryResponse(
    val status: Int? = null,
    val spec: ProjectSpec? = null
)
