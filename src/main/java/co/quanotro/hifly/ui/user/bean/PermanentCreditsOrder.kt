/*
 * Holds a package_id, a client_type that defaults to 5 and an optional coupon_id that defaults to
 * null.
 */
package co.quanotro.hifly.ui.user.bean

data class PermanentCreditsOrder(
    val package_id: Long,
    val client_type: Int = 5,
    val coupon_id: Long? = null,
)
