/*
 * Immutable value pairing target and preview URLs with a title, while description and button text
 * may be null.
 */
package co.quanotro.hifly.ui.home

data class VideoTransitLink (
    val targetUrl: String,
    val previewUrl: String,
    val title: String,
    val description: String?,
    val btnText: String?
)
