/*
 * Pairs a list of Item values with an Int total that is stored separately from the list's size.
 */
package co.quanotro.hifly.ui.home.bean

data class Banner(
    val list: List<Item>,
    val total: Int
)
