/*
 * Measures a chosen video or image on the IO dispatcher and passes the item to onSelect, replacing
 * its width and height only when both measured sides are positive.
 */
package co.quanotro.hifly.ui.agent

import co.quanotro.hifly.ui.agent.bean.MaterialItem
import co.quanotro.hifly.ui.agent.bean.MaterialType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 确定素材并回传尺寸（视频/图片通用）
 */
private suspend fun materialSizeSelect(
    type: MaterialType,
    materialUrl: String,
    item: MaterialItem,
    onSelect: (MaterialItem, MaterialType) -> Unit,
) {
    val size = when (type) {
        // Every type other than VIDEO is measured as an image.
        MaterialType.VIDEO -> withContext(Dispatchers.IO) { VideoSizeLoader2(materialUrl) }
        else -> withContext(Dispatchers.IO) { ImageSizeLoader2(materialUrl) }
    }
    val w = size?.first ?: 0
    val h = size?.second ?: 0
    val sizedItem = if (w > 0 && h > 0) {
        item.copy(width = w, height = h)
    } else {
        item
    }
    onSelect(sizedItem, type)
}
