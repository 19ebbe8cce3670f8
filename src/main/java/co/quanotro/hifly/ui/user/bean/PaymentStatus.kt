/*
 * Defines two payment states, each with a numeric code, a status text and a description, and looks
 * a state up by either one.
 */
package co.quanotro.hifly.ui.user.bean

enum class PaymentStatus(val code: Int, val status: String, val description: String) {
    NOT_PAY(0, "NOTPAY", "未支付"),
    PAYED(1, "PAYED", "已支付");

    companion object {
        /**
         * Only 0 and 1 are accepted; any other code, such as 2, throws IllegalArgumentException.
         */
        fun fromCode(code: Int): PaymentStatus {
            return when (code) {
                0 -> NOT_PAY
                1 -> PAYED
                else -> throw IllegalArgumentException("Unknown payment status code: $code")
            }
        }

        /**
         * Matching is exact and case-sensitive, so "payed" throws.
         */
        fun fromStatus(status: String): PaymentStatus {
            return when (status) {
                "NOTPAY" -> NOT_PAY
                "PAYED" -> PAYED
                else -> throw IllegalArgumentException("Unknown payment status: $status")
            }
        }
    }
}
