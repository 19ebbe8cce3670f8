/*
 * Immutable holder of six required fields; none has a default, so each must be supplied on
 * construction.
 */
package co.quanotro.hifly.ui.work.bean

data class GuestCreateVideo(
    val identifier: String,
    val digital_human_oss_key: String,
    val voice_name: String,
    val di: String,
    val model_version: Int,
    val text: String
)
