/*
 * One package entry with credits, two Int prices and an optional badge; currency defaults to CNY.
 */
package co.quanotro.hifly.ui.user.bean

data class PermanentCreditsPackageItem(
    val id: Long,
    val credits: Int,
    val original_price: Int,
    val discounted_price: Int,
    val badge: PermanentCreditsBadge? = null,
    val currency: String = "CNY",
)
