package co.quanotro.hifly.ui.livev2

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

fun loadVideoFrame(source: String): Bitmap? {
    // A source failing this check returns null before any retriever is created.
    if (source.isBlank()) return null
    val retriever = MediaMetadataRetriever()
    var bitmap: Bitmap? = null
    try {
        // Sources matching the http check use the overload that takes a header map; all others go
        // through the single-argument form.
        if (source.startsWith("http", false)) {
            retriever.setDataSource(source, emptyMap())
        } else {
            retriever.setDataSource(source)
        }
        // The sync frame nearest time 0 is requested rather than the exact frame.
        bitmap = retriever.getFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
    } catch (e: Exception) {
        // A source that cannot be read yields no frame.
    } finally {
        // Release runs even after a failed read. Its own failure is caught, so the frame already
        // obtained is still returned.
        runCatching { retriever.release() }
    }
    return bitmap
}
