/*
 * Pairs a pay_order_id string with a completed flag that defaults to false.
 */
package co.quanotro.hifly.ui.user.bean

data class PermanentCreditsOrderResult(
    val pay_order_id: String = "",
    val completed: Boolean = false,
)
