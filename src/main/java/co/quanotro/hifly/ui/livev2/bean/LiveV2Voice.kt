/*
 * Holds one voice with its preview data and owning group; fields not supplied default to empty
 * strings, false, zero or null.
 */
package co.quanotro.hifly.ui.livev2.bean

import co.quanotro.hifly.ui.bean.VoicesPreviewParameters

data class LiveV2Voice(
    val id: Long,
    val title: String,
    val name: String,
    val previewText: String = "",
    val isPublic: Boolean = false,
    val groupId: Int = 0,
    val groupTitle: String = "",
    val groupCoverUrl: String = "",
    val previewUrl: String = "",
    val voiceParameters: VoicesPreviewParameters? = null,
)
