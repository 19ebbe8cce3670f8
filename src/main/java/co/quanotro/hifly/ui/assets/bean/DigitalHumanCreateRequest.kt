/*
 * Holds the fields needed to create a digital human.
 */
package co.quanotro.hifly.ui.assets.bean

/**
 * Only source_type and oss_key are required; every other option defaults to null.
 */
data class DigitalHumanCreateRequest(
    val source_type: Int,
    val oss_key: String,
    val title: String? = null,
    val with_group: DigitalHumanWithGroup? = null,
    val also_clone_voice: Boolean? = null,
    val clone_mode: Int? = null,
    val live_portrait_provider: Int? = null,
    val ignore_no_face_warning: Boolean? = null,
)
