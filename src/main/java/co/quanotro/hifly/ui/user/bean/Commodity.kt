/*
 * Level string, free credit count and membership items grouped together.
 */
package co.quanotro.hifly.ui.user.bean

data class Commodity(
    val free_credits: Int,
    val level: String,
    val membership: List<MembershipItem>
)
