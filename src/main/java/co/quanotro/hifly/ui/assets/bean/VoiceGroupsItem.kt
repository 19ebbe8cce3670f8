/*
 * One voice group: cover, id, optional title, and members defaulting to empty.
 */
package co.quanotro.hifly.ui.assets.bean

data class VoiceGroupsItem(
    val cover_url: String,
    val id: Int,
    val members: List<Member>? = emptyList(),
    val title: String? = null
)
