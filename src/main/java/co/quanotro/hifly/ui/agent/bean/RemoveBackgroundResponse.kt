/*
 * Result carrying the alpha image key and URL; either may be null.
 */
package co.quanotro.hifly.ui.agent.bean

data class RemoveBackgroundResponse(
    val alpha_image_oss_key: String? = null,
    val alpha_image_url: String? = null,
)
