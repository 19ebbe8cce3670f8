/*
 * Reads an image's pixel size without decoding the full bitmap. URLs starting with "http" are
 * fetched and only their bounds are decoded; other paths go to WorkComposables.readImageSize.
 */
package co.quanotro.hifly.ui.work

import android.graphics.BitmapFactory
import java.net.HttpURLConnection
import java.net.URL

internal suspend fun fetchImageSizeCoroutine(imagePath: String): ImageSize? = if (imagePath.startsWith("http", ignoreCase = true)) {
    // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    try {
        val connection = URL(imagePath).openConnection() as HttpURLConnection
        connection.doInput = true
        connection.connect()
        connection.inputStream.use { input ->
            BitmapFactory.decodeStream(input, null, options)
        }
    } catch (e: Exception) {
        return null
    }
    // A failed decode leaves sizes that are not positive, so the result is null instead of a zero
    // size.
    if (options.outWidth > 0 && options.outHeight > 0) {
        ImageSize(options.outWidth, options.outHeight)
    } else {
        null
    }
} else {
    WorkComposables.readImageSize(imagePath)
}
