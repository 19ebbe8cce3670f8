/*
 * Holds a list of DigitalHuman entries; the list defaults to null, not empty.
 */
package co.quanotro.hifly.ui.agent.bean

data class DigitalHumanListResponse(
    val list: List<DigitalHuman>? = null
)
