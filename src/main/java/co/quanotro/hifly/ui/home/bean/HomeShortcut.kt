/*
 * Shortcut record whose fields after image_url default to null when omitted.
 */
package co.quanotro.hifly.ui.home.bean

data class HomeShortcut(
    val id: Int?,
    val image_url: String?,
    val btn_text: String? = null,
    val video_url: String? = null,
    val btn_link: String? = null,
    val title: String? = null,
)
