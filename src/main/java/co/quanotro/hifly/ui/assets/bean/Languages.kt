/*
 * Wraps a list of Item values; equality compares the lists element by element.
 */
package co.quanotro.hifly.ui.assets.bean

data class Languages(val list: List<Item>)
