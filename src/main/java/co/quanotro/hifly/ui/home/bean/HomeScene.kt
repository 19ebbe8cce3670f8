/*
 * Scene entry whose id, texts and image URL are nullable but required arguments, while the link
 * alone defaults to null.
 */
package co.quanotro.hifly.ui.home.bean

data class HomeScene(
    val id: Int?,
    val btn_text: String?,
    val tag_text: String?,
    val image_url: String?,
    val btn_link: String? = null
)
