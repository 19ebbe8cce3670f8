/*
 * Carries a numeric creation_id, which defaults to null when none is supplied.
 */
package co.quanotro.hifly.ui.agent.bean

data class ProjectCreationResponse(
    val creation_id: Long? = null
)
