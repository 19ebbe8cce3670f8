/*
 * Update payload where the title is required but spec may stay null.
 */
package co.quanotro.hifly.ui.agent.bean

data class ProjectUpdateRequest(
    val title: String,
    val spec: ProjectSpec? = null,
)
