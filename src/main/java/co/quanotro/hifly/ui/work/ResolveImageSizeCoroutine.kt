/*
 * Looks up an image's size on the IO dispatcher and copies it into two Compose int states.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableIntState
import co.quanotro.hifly.ui.work.bean.RecommendVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun resolveImageSizeCoroutine(
    image: RecommendVideo,
    selectedImageWidth: MutableIntState,
    selectedImageHeight: MutableIntState
) {
    val size = withContext(Dispatchers.IO) {
        fetchImageSizeCoroutine(image.url)
    }
    // When no size is found, the states keep their previous values.
    size?.let {
        selectedImageWidth.value = it.width
        selectedImageHeight.value = it.height
    }
}
