/*
 * Reads a video's width and height from its metadata, using an empty header map for strings
 * starting with "http" and a file path otherwise. Missing or non-numeric values become 0, and any
 * exception gives (0, 0).
 */
package co.quanotro.hifly.ui.agent

import android.media.MediaMetadataRetriever

internal fun loadVideoSize(url: String): Pair<Int, Int> {
    val retriever = MediaMetadataRetriever()
    return try {
        if (url.startsWith("http")) {
            retriever.setDataSource(url, HashMap<String, String>())
        } else {
            retriever.setDataSource(url)
        }
        val w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            ?.toIntOrNull() ?: 0
        val h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            ?.toIntOrNull() ?: 0
        Pair(w, h)
    } catch (_: Exception) {
        Pair(0, 0)
    } finally {
        // The retriever is released on every path, including after the catch.
        retriever.release()
    }
}
