/*
 * Reads the Uri's display name, picks an extension, then streams the content into a new
 * cache-directory file whose name holds the current time in milliseconds.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/**
 * 将内容 Uri 拷贝到应用缓存目录。
 *
 * 扩展名优先取显示名称中最后一个点之后的部分，其次取 MIME 类型的子类型，都没有时使用 mp3。
 * 任一步骤出现异常时返回 null。
 */
internal fun copyUriToCache(context: Context, uri: Uri): java.io.File? {
    return try {
        val resolver = context.contentResolver
        val displayName = resolver.query(uri, null, null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // Reads only the first row, and only when the display-name column exists.
            if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
        }
        // For "song.wav" the result is wav. A name with no dot gives "", which ifBlank turns into
        // null, so the MIME subtype is tried next; for example, audio/mpeg gives mpeg.
        val extension = displayName?.substringAfterLast('.', "")?.let { it.ifBlank { null } }
            ?: resolver.getType(uri)?.substringAfterLast('/')?.let { it.ifBlank { null } }
            ?: "mp3"
        val target = java.io.File(
            context.cacheDir,
            "music_upload_${System.currentTimeMillis()}.$extension",
        )
        resolver.openInputStream(uri)?.use { inputStream ->
            target.outputStream().use { output -> inputStream.copyTo(output) }
        }
        target
    } catch (e: Exception) {
        null
    }
}
