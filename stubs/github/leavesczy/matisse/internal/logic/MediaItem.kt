// Stand-in for Matisse (io.github.leavesczy:matisse): one entry of the picker's list - a media
// resource and whether it is selected.
package github.leavesczy.matisse.internal.logic

import github.leavesczy.matisse.MediaResource

data class MediaItem(
    val mediaResource: MediaResource,
    val isSelected: Boolean = false,
)
