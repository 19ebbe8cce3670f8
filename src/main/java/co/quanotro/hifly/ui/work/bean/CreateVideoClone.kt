/*
 * Describes a video-clone request where both OSS keys and the clipping must be given, while id,
 * identifier, model_type and audio_oss_key fall back to defaults.
 */
package co.quanotro.hifly.ui.work.bean

data class CreateVideoClone(
    val id: Int = 0,
    val identifier: String = "video-clone",
    val video_oss_key: String,
    val target_image_oss_key: String,
    val clipping: VideoCloneClipping,
    val model_type: Int = 1,
    val audio_oss_key: String = ""
)
