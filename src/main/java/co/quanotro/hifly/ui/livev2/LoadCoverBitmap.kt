/*
 * Reads a frame of source with loadVideoFrame on the IO dispatcher, then stores it in bitmap, or
 * null for blank or unreadable input.
 */
package co.quanotro.hifly.ui.livev2

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadCoverBitmap(source: String, bitmap: MutableState<Bitmap?>) {
    val result = withContext(Dispatchers.IO) {
        loadVideoFrame(source)
    }
    bitmap.value = result
}
