/*
 * Holds a list of DigitalHumanGroup entries; the list defaults to null.
 */
package co.quanotro.hifly.ui.agent.bean

data class DigitalHumanGroupResponse(
    val list: List<DigitalHumanGroup>? = null
)
