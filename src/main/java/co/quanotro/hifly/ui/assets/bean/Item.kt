/*
 * Holds two fixed strings and a mutable selection flag that starts false.
 */
package co.quanotro.hifly.ui.assets.bean

data class Item(val display_name: String, val language_code: String,  var isSelected: Boolean = false)
