/*
 * Holds a user's credit balances, membership tier code, expiry and identifiers, and derives a
 * total balance from three of them.
 */
package co.quanotro.hifly.ui.user.bean

/**
 * current_membership_credits is left out of totalCredits, so free 5, membership 10 and permanent
 * 20 give 35 whatever it holds.
 */
data class MyCreditsInfo(
    val current_membership_credits: Int,
    val current_membership_level: Int,
    val current_membership_package_title: String,
    val free_credits: Int,
    val hifly_id: String,
    val invitor_aff_code: String,
    val membership_credits: Int,
    val membership_expire_time: Int,
    val membership_expired: Boolean,
    val permanent_credits: Int
) {
    /** Free, membership and permanent credits together: the user's balance. */
    val totalCredits: Int get() = free_credits + membership_credits + permanent_credits
}
