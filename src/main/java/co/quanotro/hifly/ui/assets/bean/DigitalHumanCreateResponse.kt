/*
 * Carries the numeric id of a newly created digital human.
 */
package co.quanotro.hifly.ui.assets.bean

data class DigitalHumanCreateResponse(
    val id: Long,
)
