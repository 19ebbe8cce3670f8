/*
 * Wraps a nullable list of voice groups; an absent list stays null.
 */
package co.quanotro.hifly.ui.agent.bean

data class TtsVoiceGroupResponse(
    val list: List<TtsVoiceGroup>? = null
)
