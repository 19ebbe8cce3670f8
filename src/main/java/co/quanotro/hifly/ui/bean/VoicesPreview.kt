/*
 * Preview text is required; voice_parameters, url and audio_base64 default to null.
 */
package co.quanotro.hifly.ui.bean

data class VoicesPreview(
    val text: String,
    val voice_parameters: VoicesPreviewParameters? = null,
    val url: String? = null,
    val audio_base64: String? = null,
)
