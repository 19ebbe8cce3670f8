/*
 * Holds the string id from a project-creation response, possibly null.
 */
package co.quanotro.hifly.ui.agent.bean

data class ProjectCreateResponse(
    val id: String? = null
)
