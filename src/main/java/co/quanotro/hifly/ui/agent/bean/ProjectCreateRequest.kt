/*
 * Needs a title and an integer canvas_layout, with no defaults and neither nullable.
 */
package co.quanotro.hifly.ui.agent.bean

data class ProjectCreateRequest(
    val title: String,
    val canvas_layout: Int
)
