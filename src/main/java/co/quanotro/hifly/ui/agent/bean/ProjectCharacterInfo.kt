/*
 * Holds a character's display URL and name, each defaulting to null.
 */
package co.quanotro.hifly.ui.agent.bean

data class ProjectCharacterInfo(
    val display_url: String? = null,
    val name: String? = null
)
