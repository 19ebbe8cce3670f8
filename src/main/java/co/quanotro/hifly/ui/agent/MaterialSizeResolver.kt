/*
 * Measures a selected material's width and height on the IO dispatcher and then hands the item to
 * the selection callback, with the size filled in when the measurement works. Videos use
 * loadVideoSize, and every other type uses ImageSizeLoader.
 */
package co.quanotro.hifly.ui.agent

import co.quanotro.hifly.ui.agent.bean.MaterialItem
import co.quanotro.hifly.ui.agent.bean.MaterialType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MaterialSizeResolver(
    val type: MaterialType,
    val materialUrl: String,
    val item: MaterialItem,
    val onSelect: (MaterialItem, MaterialType) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val wh = if (type == MaterialType.VIDEO) {
            withContext(Dispatchers.IO) { loadVideoSize(materialUrl) }
        } else {
            withContext(Dispatchers.IO) { ImageSizeLoader(materialUrl).load() }
        }
        val w = wh.first
        val h = wh.second
        // Only positive values replace the item's own size, so a result such as 0 by 720 keeps the
        // original item.
        val finalItem = if (w > 0 && h > 0) item.copy(width = w, height = h) else item
        onSelect(finalItem, type)
    }
}
