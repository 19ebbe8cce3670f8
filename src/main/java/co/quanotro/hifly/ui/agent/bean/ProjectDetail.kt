/*
 * Describes one project; every field is nullable and defaults to null.
 */
package co.quanotro.hifly.ui.agent.bean

data class ProjectDetail(
    val id: String? = null,
    val title: String? = null,
    val demo_url: String? = null,
    val spec: ProjectSpec? = null,
    val create_time: Long? = null
)
