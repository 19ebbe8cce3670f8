/*
 * Holds an image's fit_type as a nullable integer code.
 */
package co.quanotro.hifly.ui.agent.bean

data class ProjectImageStyle(
    val fit_type: Int? = null
)
