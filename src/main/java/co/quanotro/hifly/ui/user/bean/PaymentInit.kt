/*
 * Pairs an order id with a pay type, both kept as strings.
 */
package co.quanotro.hifly.ui.user.bean

data class PaymentInit(
    val orderId: String,
    val payType: String
)
