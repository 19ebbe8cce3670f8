/*
 * Value pairing an ImageVector with its Int config flags, compared by both fields.
 */
package app.resourcecache

import androidx.compose.ui.graphics.vector.ImageVector

data class ImageVectorEntry(
    val imageVector: ImageVector,
    val configFlags: Int
)
