/*
 * Copies the bytes behind a content Uri into a new file in the app cache directory. The file is
 * named with a millisecond timestamp and an extension taken from the display name, else the MIME
 * subtype, else "dat". The copy is blocking I/O on whichever dispatcher calls it.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream

/** Copies the content behind [uri] into a new cache file; returns null when anything fails. */
class CopyUriToCacheFile(private val context: Context, private val uri: Uri) {
    suspend operator fun invoke(): File? {
        return try {
            val resolver = context.contentResolver
            val displayName = resolver.query(uri, null, null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
            }
            // From "photo.JPG" this yields "JPG", while a name with no dot, or with a '/' after
            // the last dot, yields no extension.
            var extension = displayName
                ?.substringAfterLast('.', missingDelimiterValue = "")
                ?.takeIf { it.isNotBlank() && '/' !in it }
            if (extension == null) {
                // "image/png" gives "png", and a MIME type without '/' is used whole.
                extension = resolver.getType(uri)
                    ?.let { it.substringAfterLast('/', missingDelimiterValue = it) }
                    ?.takeIf { it.isNotBlank() }
            }
            if (extension == null) extension = "dat"

            val target = File(
                context.cacheDir,
                "bg_upload_${System.currentTimeMillis()}.$extension"
            )
            // Without a stream, the path is returned but nothing is written to it.
            val input = resolver.openInputStream(uri) ?: return target

            // Closes the output first, then the input.
            input.use { source ->
                FileOutputStream(target).use { output ->
                    source.copyTo(output)
                }
            }
            target
        } catch (_: Exception) {
            null
        }
    }
}
