/*
 * Pairs a client type code with a package id in one value.
 */
package co.quanotro.hifly.ui.user.bean

data class MembershipOrders(
    val client_type: Int,
    val package_id: Int
)
