/*
 * Groups optional lists of digital human ids, voice ids and digital human records, each null by
 * default.
 */
package co.quanotro.hifly.ui.home.bean

data class GuideInfo(
    val digital_human_ids: List<Long>? = null,
    val tts_voice_ids: List<Long>? = null,
    val digital_humans: List<GuideDigitalHuman>? = null
)
