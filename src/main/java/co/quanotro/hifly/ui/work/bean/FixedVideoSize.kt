/*
 * Holds a width and height pair, both required, with no defaults.
 */
package co.quanotro.hifly.ui.work.bean

data class FixedVideoSize(
    val width: Int,
    val height: Int,
)
