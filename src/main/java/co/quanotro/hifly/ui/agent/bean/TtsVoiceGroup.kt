/*
 * Groups voice items under one entry; every field may be null.
 */
package co.quanotro.hifly.ui.agent.bean

data class TtsVoiceGroup(
    val id: Int? = null,
    val title: String? = null,
    val cover_url: String? = null,
    val member_count: Int? = null,
    val members: List<TtsVoiceItem>? = null
)
