/*
 * Loads a size for the cover off the main thread and, if a human id is given and both values are
 * positive, caches it under that id and reports it.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AvatarSizeLoaderCoroutine(
    cover: String?,
    humanId: Int?,
    avatarSizeMap: SnapshotStateMap<Int, Pair<Int, Int>>,
    onAvatarSize: (Int, Int, Int) -> Unit
) {
    if (cover == null || cover.isBlank()) {
        return
    }
    val size = withContext(Dispatchers.IO, ImageSizeLoader3(cover))
    if (humanId != null && size.first > 0 && size.second > 0) {
        avatarSizeMap[humanId] = size
        onAvatarSize(humanId, size.first, size.second)
    }
}
