/*
 * Describes one membership item: title, currency, prices and credit and unit counts, plus a nested
 * price set. Only activity may be null.
 */
package co.quanotro.hifly.ui.user.bean

data class MembershipItem(
    val currency: String,
    val dark_mode: DarkMode,
    val activity: String?,
    val discounted_unit_price: Int,
    val duration_type: Int,
    val id: Int,
    val level: Int,
    val original_unit_price: Int,
    val status: Int,
    val title: String,
    val total_price: Int,
    val unit_credits: Int,
    val units: Int,
    val video_minutes_total: Int,
    val video_per_minute_price: Int
)
