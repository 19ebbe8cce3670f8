/*
 * Loads a frame bitmap on the IO dispatcher, then assigns the result, possibly null, to the given
 * state.
 */
package co.quanotro.hifly.ui.work

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadBitmapIntoState(path: String, bitmapState: MutableState<Bitmap?>) {
    val bitmap = withContext(Dispatchers.IO) { loadFrameBitmap(path) }
    bitmapState.value = bitmap
}
