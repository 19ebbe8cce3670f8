/*
 * Holds a single optional loop flag, which is null unless one is given.
 */
package co.quanotro.hifly.ui.agent.bean

data class ProjectAudioStyle(
    val loop: Boolean? = null
)
