/*
 * Wraps a single payment order id string as a data class.
 */
package co.quanotro.hifly.ui.user.bean

data class Order(
    val pay_order_id: String
)
