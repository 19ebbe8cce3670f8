/*
 * Holds a rectangle's position and size; every field is nullable and defaults to null.
 */
package co.quanotro.hifly.ui.agent.bean

data class ProjectRectangle(
    val pos_x: Int? = null,
    val pos_y: Int? = null,
    val width: Int? = null,
    val height: Int? = null,
)
