/*
 * Holds a width and height pair as plain Int values with value equality.
 */
package co.quanotro.hifly.ui.work.bean

data class VideoSize(
    val width: Int,
    val height: Int
)
