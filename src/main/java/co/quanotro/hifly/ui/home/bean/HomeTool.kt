/*
 * Tool entry record; every field is nullable and none has a default.
 */
package co.quanotro.hifly.ui.home.bean

data class HomeTool(
    val id: Int?,
    val title: String?,
    val icon_url: String?,
    val img_url: String?,
    val tag: String?,
    val target: String?,
)
