// Part of the Matisse stand-in (io.github.leavesczy:matisse); not in the real library.
//
// How a test (or a demo) hands the picker a file:
//   MatissePickerStandIn.pick(File(...))        next MatisseContract / MatisseCaptureContract
//                                               launch returns this file at once (no activity),
//                                               as a MediaResource (file:// uri, path, name,
//                                               MIME type from the extension)
// Queued results are used one launch each, in order, and cut to the launch's maxSelectable; the
// media type is not checked. With nothing queued, the launch starts MatisseActivity, which lists
// the files in galleryDir(context) (<filesDir>/matisse-gallery) for the user to pick from.
package github.leavesczy.matisse

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File

object MatissePickerStandIn {

    internal class Queued(val resources: List<MediaResource>)

    private val queue = ArrayDeque<Queued>()

    @JvmStatic
    fun pick(vararg files: File) {
        val resources = files.map { mediaResourceOf(it) }
        synchronized(queue) { queue.addLast(Queued(resources)) }
    }

    internal fun poll(): Queued? = synchronized(queue) { queue.removeFirstOrNull() }

    /** Drops picks that no picker took (a test's leftovers). */
    @JvmStatic
    fun clear() = synchronized(queue) { queue.clear() }

    /** The folder whose files the stand-in picker activity offers. */
    @JvmStatic
    fun galleryDir(context: Context): File = File(context.filesDir, "matisse-gallery").also { it.mkdirs() }

    @JvmStatic
    fun mediaResourceOf(file: File): MediaResource =
        MediaResource(
            uri = Uri.fromFile(file),
            path = file.absolutePath,
            name = file.name,
            mimeType = mimeTypeOf(file.name),
        )

    @JvmStatic
    fun mimeTypeOf(fileName: String): String {
        val ext = fileName.substringAfterLast('.', "").lowercase()
        return KNOWN[ext]
            ?: runCatching { MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) }.getOrNull()
            ?: "application/octet-stream"
    }

    private val KNOWN = mapOf(
        "jpg" to "image/jpeg", "jpeg" to "image/jpeg", "png" to "image/png", "gif" to "image/gif",
        "webp" to "image/webp", "bmp" to "image/bmp", "heic" to "image/heic", "heif" to "image/heif",
        "mp4" to "video/mp4", "m4v" to "video/x-m4v", "mov" to "video/quicktime", "3gp" to "video/3gpp",
        "3g2" to "video/3gpp2", "webm" to "video/webm", "mkv" to "video/x-matroska", "avi" to "video/x-msvideo",
        "flv" to "video/x-flv", "wmv" to "video/x-ms-wmv", "ogv" to "video/ogg",
        "mp3" to "audio/mpeg", "wav" to "audio/x-wav", "m4a" to "audio/mp4", "aac" to "audio/aac",
    )
}
