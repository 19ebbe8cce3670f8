/*
 * Extracts a frame at time zero from a local or http media path; blank paths and any exception
 * yield null.
 */
package co.quanotro.hifly.ui.work

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import java.util.HashMap

suspend fun loadFrameBitmap(path: String): Bitmap? {
    if (path.isBlank()) return null
    val retriever = MediaMetadataRetriever()
    return try {
        if (path.startsWith("http")) {
            retriever.setDataSource(path, HashMap())
        } else {
            retriever.setDataSource(path)
        }
        retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
    } catch (e: Exception) {
        null
    } finally {
        // The retriever is released after every attempt, and a failing release is ignored.
        runCatching { retriever.release() }
    }
}
