/*
 * Four integer price fields with no defaults, nested in each membership item.
 */
package co.quanotro.hifly.ui.user.bean

data class DarkMode(
    val discounted_unit_price: Int,
    val full_price: Int,
    val original_unit_price: Int,
    val video_per_minute_price: Int
)
