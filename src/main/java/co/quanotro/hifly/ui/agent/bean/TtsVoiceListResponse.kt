/*
 * Wraps a flat, nullable list of voice items, without group nesting.
 */
package co.quanotro.hifly.ui.agent.bean

data class TtsVoiceListResponse(
    val list: List<TtsVoiceItem>? = null
)
