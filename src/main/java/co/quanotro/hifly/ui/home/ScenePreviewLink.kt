/*
 * Holds one decoration style's preview link, with an optional URL, title and description.
 */
package co.quanotro.hifly.ui.home

internal data class ScenePreviewLink(
    val decorationStyleId: String,
    val previewUrl: String?,
    val title: String?,
    val description: String?,
)
