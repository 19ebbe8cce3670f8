/*
 * Reads an image's width and height without decoding its pixels, from either a network URL or a
 * local file path, by letting a bounds-only decode fill the options. Any exception yields 0 to 0.
 */
package co.quanotro.hifly.ui.agent

import android.graphics.BitmapFactory
import java.net.HttpURLConnection
import java.net.URL

class ImageSizeLoader(private val url: String) {
    suspend fun load(): Pair<Int, Int> {
        return try {
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // Any string starting with "http", including "https", goes over the network, and
            // everything else is read as a file path.
            if (url.startsWith("http")) {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    connection.doInput = true
                    connection.connect()
                    connection.inputStream.use { input ->
                        BitmapFactory.decodeStream(input, null, options)
                    }
                } finally {
                    // Runs even when decoding throws.
                    connection.disconnect()
                }
            } else {
                BitmapFactory.decodeFile(url, options)
            }
            options.outWidth to options.outHeight
        } catch (e: Exception) {
            0 to 0
        }
    }
}
