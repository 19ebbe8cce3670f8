/*
 * Reads a video's width and height with MediaMetadataRetriever. A missing or unparsable dimension
 * becomes 0, and any exception during opening or reading gives (0, 0). The retriever is released
 * in every case.
 */
package co.quanotro.hifly.ui.agent

import android.media.MediaMetadataRetriever
import java.util.HashMap

fun loadVideoSize(url: String): Pair<Int, Int> {
    val retriever = MediaMetadataRetriever()
    try {
        if (url.startsWith("http")) {
            retriever.setDataSource(url, HashMap<String, String>())
        } else {
            retriever.setDataSource(url)
        }
        val w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
        val h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
        return Pair(w?.toIntOrNull() ?: 0, h?.toIntOrNull() ?: 0)
    } catch (_: Exception) {
        return Pair(0, 0)
    } finally {
        retriever.release()
    }
}
