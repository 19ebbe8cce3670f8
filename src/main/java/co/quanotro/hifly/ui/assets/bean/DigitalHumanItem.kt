/*
 * Describes one digital human with its grouping, status and media URLs.
 */
package co.quanotro.hifly.ui.assets.bean

/**
 * Only id is required; both video URLs and the preview image may be null.
 */
data class DigitalHumanItem(
    val id: Long,
    val group_id: Long? = null,
    val source_type: Int? = null,
    val title: String? = null,
    val video_url: String? = null,
    val video_url_v2: String? = null,
    val status: Int? = null,
    /** 预览图字段 */
    val snapshot_img_url: String? = null,
)
