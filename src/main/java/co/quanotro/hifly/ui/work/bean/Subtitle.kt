/*
 * Immutable holder of eight required subtitle fields: font, two colors kept as strings, size and
 * position, none with a default.
 */
package co.quanotro.hifly.ui.work.bean

data class Subtitle(
    val font_name: String,
    val font_size: Int,
    val height: Int,
    val outline_color: String,
    val pos_x: Int,
    val pos_y: Int,
    val primary_color: String,
    val width: Int
)
