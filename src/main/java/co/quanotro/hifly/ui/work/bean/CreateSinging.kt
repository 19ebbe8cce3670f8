/*
 * Request body for createSinging. Here audio_oss_key defaults to an empty string.
 */
package co.quanotro.hifly.ui.work.bean

data class CreateSinging(
    val di: String? = null,
    val id: Int,
    val image_oss_key: String,
    val audio_oss_key: String? = "",
    val subtitle: Unit? = null
)
