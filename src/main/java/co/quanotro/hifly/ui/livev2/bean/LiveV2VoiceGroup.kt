/*
 * Describes a voice group; memberCount is stored separately and is not derived from the voices
 * list.
 */
package co.quanotro.hifly.ui.livev2.bean

data class LiveV2VoiceGroup(
    val id: Int,
    val title: String,
    val coverUrl: String,
    val isPublic: Boolean,
    val memberCount: Int = 0,
    val voices: List<LiveV2Voice> = emptyList(),
)
