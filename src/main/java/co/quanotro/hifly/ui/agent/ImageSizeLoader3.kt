/*
 * Reads only the pixel dimensions of an image, without decoding its pixels. Strings starting with
 * "http" (which includes "https") are fetched over HTTP, and any other string is treated as a
 * local file path. Any exception leaves the result at 0 x 0.
 */
package co.quanotro.hifly.ui.agent

import android.graphics.BitmapFactory
import kotlinx.coroutines.CoroutineScope
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL

class ImageSizeLoader3(private val url: String) : suspend (CoroutineScope) -> Pair<Int, Int> {
    override suspend fun invoke(coroutineScope: CoroutineScope): Pair<Int, Int> {
        var width = 0
        var height = 0
        val opts = BitmapFactory.Options()
        try {
            // With bounds-only decoding, `BitmapFactory` fills in `outWidth` and `outHeight` and
            // returns no bitmap.
            opts.inJustDecodeBounds = true
            if (!url.startsWith("http")) {
                BitmapFactory.decodeFile(url, opts)
            } else {
                val conn = URL(url).openConnection() as HttpURLConnection
                try {
                    conn.doInput = true
                    conn.connect()
                    val bufferedIn = BufferedInputStream(conn.inputStream)
                    bufferedIn.use { input ->
                        input.mark(8 * 1024)
                        BitmapFactory.decodeStream(input, null, opts)
                    }
                } finally {
                    // The connection is disconnected even when connecting or decoding throws.
                    conn.disconnect()
                }
            }
            // If decoding fails without throwing, `BitmapFactory` sets these to -1, so callers can
            // see -1 as well as 0.
            width = opts.outWidth
            height = opts.outHeight
        } catch (e: Exception) {
            // Size stays 0 x 0 when the image cannot be read
        }
        return Pair(width, height)
    }

}
