/*
 * Membership item list with free credits and a total, no defaults.
 */
package co.quanotro.hifly.ui.user.bean

data class Membership(
    val free_credits: Int,
    val list: List<MembershipItem>,
    val total: Int
)
