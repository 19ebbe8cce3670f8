/*
 * Describes one voice entry by its group, level, model, status, name and preview text.
 */
package co.quanotro.hifly.ui.assets.bean

import co.quanotro.hifly.ui.bean.VoicesPreviewParameters

/**
 * voice_parameters, isPlaying, previewUrl and isPublic have defaults, so a caller may omit them
 * when building an entry.
 */
data class VoiceList(
    val display_name: String,
    val group_cover_url: String,
    val group_id: Int,
    val group_title: String,
    val id: Int,
    val level: Int,
    val model: Int,
    val name: String,
    val preview_text: String,
    val status: Int,
    val sub_level: Int,
    val voice_parameters: VoicesPreviewParameters? = null,
    val isPlaying: Boolean = false,
    val previewUrl: String? = null,
    val isPublic: Boolean = false
)
