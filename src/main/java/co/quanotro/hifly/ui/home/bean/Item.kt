/*
 * Pairs a display URL with a target URL; neither may be null.
 */
package co.quanotro.hifly.ui.home.bean

data class Item(
    val display_url: String,
    val target_url: String,
)
