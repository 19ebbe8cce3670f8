/*
 * Describes one voice with its own identifiers, its group's id, title and cover, and optional
 * preview text and parameters; every field is nullable and defaults to null.
 */
package co.quanotro.hifly.ui.agent.bean

import co.quanotro.hifly.ui.bean.VoicesPreviewParameters

data class TtsVoiceItem(
    val id: Int? = null,
    val tts_voice_id: Int? = null,

    val display_name: String? = null,

    val name: String? = null,

    val group_id: Int? = null,
    val group_title: String? = null,
    val group_cover_url: String? = null,

    val model: Int? = null,
    val level: Int? = null,
    val status: Int? = null,

    val is_premium: Boolean? = null,
    val preview_text: String? = null,
    val voice_parameters: VoicesPreviewParameters? = null
)
