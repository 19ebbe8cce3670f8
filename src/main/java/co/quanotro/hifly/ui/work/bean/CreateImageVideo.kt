/*
 * Request body for createImageVideo. Its snake_case names serialize directly as JSON keys, and
 * style defaults to 1.
 */
package co.quanotro.hifly.ui.work.bean

data class CreateImageVideo(
    val id: Int,
    val identifier: String? = null,
    val image_oss_key: String,
    val style: Int = 1,
    val voice_name: String,
    val text: String,
    val video_width: Int,
    val video_height: Int,
    val prompt: String? = null,
    val provider: Int? = null
)
