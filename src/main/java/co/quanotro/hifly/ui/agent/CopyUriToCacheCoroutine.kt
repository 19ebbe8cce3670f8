/*
 * Copies the content behind a Uri into a new cache file named with the current time and an
 * extension. It returns that file, or null if any exception is thrown.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

suspend fun copyUriToCacheCoroutine(context: Context, uri: Uri): File? {
    return try {
        val resolver = context.contentResolver
        val displayName = resolver.query(uri, null, null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
        }

        // The extension comes from the display name, else the MIME subtype, else dat; for example,
        // photo.jpg gives jpg, while a name without a dot yields an empty string, so image/png
        // gives png.
        val extension = displayName?.substringAfterLast('.', "")?.takeIf { it.isNotBlank() }
            ?: resolver.getType(uri)?.substringAfterLast('/')?.takeIf { it.isNotBlank() }
            ?: "dat"
        val tempFile = File(context.cacheDir, "material_upload_${System.currentTimeMillis()}.$extension")
        resolver.openInputStream(uri)?.use { input ->
            tempFile.outputStream().use { output ->
                input.copyTo(output)
            }
        }
        tempFile
    } catch (e: Exception) {
        null
    }
}
