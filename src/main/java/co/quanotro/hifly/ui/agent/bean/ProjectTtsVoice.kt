/*
 * Holds a voice record and its group title and cover URL; all fields are nullable and default to
 * null.
 */
package co.quanotro.hifly.ui.agent.bean

data class ProjectTtsVoice(
    val id: Int? = null,
    val tts_voice_id: Int? = null,
    val title: String? = null,
    val group_id: Int? = null,
    val group_title: String? = null,
    val group_cover_url: String? = null,
    val model: Int? = null,
    val level: Int? = null,
)
