/*
 * Hero area entry with a nullable id and background image URL, where only the link defaults to
 * null.
 */
package co.quanotro.hifly.ui.home.bean

data class HomeHeroArea(
    val id: Int?,
    val bg_image_url: String?,
    val btn_link: String? = null
)
