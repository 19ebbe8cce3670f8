/*
 * Copies the content behind a Uri into a new file in the app cache directory and returns that
 * file, or null if any step throws. The file name is a fixed prefix plus the current time in
 * milliseconds. The extension comes from the display name first, then from the MIME type, and
 * otherwise defaults to dat.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.FileOutputStream

class UriToCacheFileCopier(val context: Context, val uri: Uri) : suspend (CoroutineScope) -> File? {
    override suspend fun invoke(scope: CoroutineScope): File? {
        return try {
            val contentResolver = context.contentResolver
            // 尝试获取文件名（优先从 OpenableColumns.DISPLAY_NAME），否则用 MIME 或默认
            val fileName = contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                val idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (idx >= 0 && cursor.moveToFirst()) cursor.getString(idx) else null
            }
            // For example, a display name of song.mp3 gives mp3, and with no name a MIME type of
            // audio/mpeg gives mpeg.
            val extension = fileName?.substringAfterLast('.', "")?.takeIf { it.isNotBlank() }
                ?: contentResolver.getType(uri)?.substringAfterLast('/')?.takeIf { it.isNotBlank() }
                ?: "dat"
            val cacheFile = File(context.cacheDir, "audio_upload_${System.currentTimeMillis()}.${extension}")
            contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(cacheFile).use { output ->
                    input.copyTo(output)
                }
            } ?: return cacheFile // 若无法获取输入流，仍返回目标文件对象
            cacheFile
        } catch (e: Exception) {
            null
        }
    }
}
