package co.quanotro.hifly.ui.work

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Copy a content URI to a file in the cache directory.
 * Returns the [File] or null if the copy fails. Keeps the extension when name/mime is available.
 */
internal suspend fun copyUriToCache(context: Context, uri: Uri): File? = withContext(Dispatchers.IO) {
    try {
        val resolver = context.contentResolver
        // Decide file extension from display name, then mime type, else "dat".
        var name: String? = null
        resolver.query(uri, null, null, null, null)?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (nameIndex >= 0 && cursor.moveToFirst()) {
                name = cursor.getString(nameIndex)
            }
        }
        // A name without a dot gives "", which takeIf turns into null so the MIME type is tried
        // next. The case is kept, so "clip.M4A" gives "M4A".
        // A file uri has no provider to ask; its last segment is its name.
        val fromName = (name ?: uri.lastPathSegment)?.substringAfterLast('.', "")?.takeIf { it.isNotBlank() }
        // The MIME type is only consulted when the name gave no extension. "audio/mpeg" gives
        // "mpeg", and a type without '/' is used whole.
        val fromMime = if (fromName != null) null else resolver.getType(uri)?.let { mime ->
            mime.substringAfterLast('/', mime).takeIf { it.isNotBlank() }
        }
        val ext = fromName ?: fromMime ?: "dat"
        // The millisecond timestamp gives each copy its own name, so repeated picks do not
        // overwrite one another.
        val file = File(context.cacheDir, "video_clone_audio_${System.currentTimeMillis()}.$ext")
        // If the resolver returns no stream, no file is created and the result is null.
        resolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { out -> input.copyTo(out) }
        } ?: return@withContext null
        file
    } catch (e: Exception) {
        null
    }
}
