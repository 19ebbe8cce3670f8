/*
 * Holds the parameters of a video-creation request; only digital_human_oss_key, text and
 * voice_name must be given, and every other field defaults to null when omitted.
 */
package co.quanotro.hifly.ui.work.bean

data class CreateVideo(
    val di: String? = null,
    val digital_human_oss_key: String,
    val id: Int? = null,
    val identifier: String? = null,
    val decoration_style_id: String? = null,
    val subtitle: Subtitle? = null,
    val text: String,
    val audio_oss_key: String? = null,
    val agree_to_truncate: Boolean? = null,
    val video_height: Int? = null,
    val video_width: Int? = null,
    val voice_name: String,
    val model_version: Int? = null
)
