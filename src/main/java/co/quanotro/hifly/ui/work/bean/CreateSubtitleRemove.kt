/*
 * Request body for createSubtitleRemove, with model_type defaulting to 2.
 */
package co.quanotro.hifly.ui.work.bean

data class CreateSubtitleRemove(
    val id: Int,
    val identifier: String? = null,
    val video_oss_key: String,
    val video_size: VideoSize,
    val model_type: Int = 2
)
