/*
 * Pairs a title with an icon for one list entry, with a right arrow as the default icon.
 */
package co.quanotro.hifly.view

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.ui.graphics.vector.ImageVector

data class UserCenterItemBean(
    val title: String,
    val icon: ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
)
