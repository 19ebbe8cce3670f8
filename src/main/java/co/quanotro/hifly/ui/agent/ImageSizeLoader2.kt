/*
 * Reads an image's pixel width and height without decoding the pixels. A string starting with
 * "http" is fetched over a connection, and anything else is treated as a file path. Any exception
 * gives (0, 0).
 */
package co.quanotro.hifly.ui.agent

import android.graphics.BitmapFactory
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL

internal fun loadImageSize(url: String): Pair<Int, Int> {
    return try {
        // Only the bounds are decoded, not the pixels
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }

        if (url.startsWith("http")) {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.doInput = true
                connection.connect()
                BufferedInputStream(connection.inputStream).use { input ->
                    input.mark(8 * 1024)
                    BitmapFactory.decodeStream(input, null, options)
                }
            } finally {
                // Disconnect runs even when decoding throws, so the connection is released before
                // the outer catch turns the error into (0, 0).
                connection.disconnect()
            }
        } else {
            BitmapFactory.decodeFile(url, options)
        }

        // A stream or file that fails to decode without throwing is not caught, so the pair holds
        // whatever the decoder left in options.
        Pair(
            options.outWidth,
            options.outHeight
        )
    } catch (_: Exception) {
        Pair(0, 0)
    }
}
