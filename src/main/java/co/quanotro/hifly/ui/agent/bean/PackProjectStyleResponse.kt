/*
 * Holds only a nullable task id string.
 */
package co.quanotro.hifly.ui.agent.bean

data class PackProjectStyleResponse(
    val task_id: String? = null
)
