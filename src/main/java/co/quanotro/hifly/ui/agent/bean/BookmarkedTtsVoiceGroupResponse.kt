/*
 * Wraps a nullable item list; each item pairs an id with a TtsVoiceGroup, defaulting to null.
 */
package co.quanotro.hifly.ui.agent.bean

data class BookmarkedTtsVoiceGroupResponse(
    val list: List<BookmarkedTtsVoiceGroupItem>? = null,
) {
    data class BookmarkedTtsVoiceGroupItem(
        val id: Int? = null,
        val group: co.quanotro.hifly.ui.agent.bean.TtsVoiceGroup? = null,
    )
}
