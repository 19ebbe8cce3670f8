/*
 * Carries a message and a string code from a payment reply.
 */
package co.quanotro.hifly.ui.user.bean

data class PayResponse(
    val message: String,
    val code: String
)
