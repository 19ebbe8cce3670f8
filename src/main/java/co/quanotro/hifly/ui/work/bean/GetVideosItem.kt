/*
 * Describes one video entry; the URLs, error_message and share_code may be null, but share_code
 * has no default and must always be passed explicitly.
 */
package co.quanotro.hifly.ui.work.bean

data class GetVideosItem(
    val create_time: Int,
    val id: Int,
    val preview_url: String? = null,
    val digital_human_url: String? = null,
    val status: Int,
    val title: String,
    val type: Int,
    val url: String,
    val error_message: String? = null,
    val share_code: String?,
)
