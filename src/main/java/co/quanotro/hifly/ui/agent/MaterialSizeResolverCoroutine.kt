/*
 * Measures a material on the IO dispatcher, using the video loader for VIDEO and the image loader
 * otherwise, then always passes the item to onSelectMedia.
 */
package co.quanotro.hifly.ui.agent

import co.quanotro.hifly.ui.agent.bean.MaterialItem
import co.quanotro.hifly.ui.agent.bean.MaterialType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MaterialSizeResolverCoroutine(
    type: MaterialType,
    materialUrl: String?,
    item: MaterialItem,
    onSelectMedia: (MaterialItem, MaterialType) -> Unit
) {
    val size = if (type == MaterialType.VIDEO) {
        withContext(Dispatchers.IO) {
            VideoSizeLoader(materialUrl)
        }
    } else {
        withContext(Dispatchers.IO) {
            ImageSizeLoader(materialUrl)
        }
    }
    val width = size?.first ?: 0
    val height = size?.second ?: 0
    // Both sides must be positive to be copied in; a null or zero result passes the item on
    // unchanged.
    val finalItem = if (width > 0 && height > 0) {
        item.copy(video_width = width, video_height = height)
    } else {
        item
    }
    onSelectMedia(finalItem, type)
}
