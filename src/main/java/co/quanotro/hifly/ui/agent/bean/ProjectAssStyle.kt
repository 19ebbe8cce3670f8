/*
 * Holds font, colour, outline, shadow, size, position and text-flag settings for a project as one
 * immutable value with no logic of its own.
 */
package co.quanotro.hifly.ui.agent.bean

/**
 * Every property is nullable and defaults to null, so callers can set any subset of them.
 */
data class ProjectAssStyle(
    val font_name: String? = null,
    val font_size: Int? = null,
    val primary_color: String? = null,
    val second_color: String? = null,
    val outline_color: String? = null,
    val shad_color: String? = null,
    val bord: Int? = null,
    val blur: Int? = null,
    val shad: Int? = null,
    val width: Int? = null,
    val height: Int? = null,
    val pos_x: Int? = null,
    val pos_y: Int? = null,
    val italic: Int? = null,
    val bold: Int? = null,
    val underline: Int? = null,
    val alignment: Int? = null
)
