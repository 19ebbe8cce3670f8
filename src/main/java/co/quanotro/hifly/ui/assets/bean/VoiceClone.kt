/*
 * Carries a voice clone's audio keys, languages, level, model, name and group; provider may be
 * null.
 */
package co.quanotro.hifly.ui.assets.bean

data class VoiceClone(
    val audio_oss_key: List<String>,
    val language_codes: List<String>,
    val level: Int,
    val provider: String? = null,
    val tts_model: Int,
    val voice_name: String,
    val with_group: WithGroup
)
