package co.quanotro.hifly.utils

import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import java.io.File

/**
 * 视频保存工具类
 */
object VideoSaver {
    /**
     * 保存视频到相册
     * @param context 上下文
     * @param filePath 视频文件路径
     * @return 是否保存成功
     */
    fun saveVideoToGallery(context: Context, filePath: String): Boolean {
        // Returns true when the video is already in the gallery or has been copied in. Returns
        // false when the source file is missing or any step fails.
        return try {
            val file = File(filePath)
            if (!file.exists()) return false

            // 检查文件是否已存在
            val projection = arrayOf(MediaStore.Video.Media._ID)
            // 通过文件名和文件大小组合判断是否为同一视频
            val selection = "${MediaStore.Video.Media.DISPLAY_NAME} = ? AND ${MediaStore.Video.Media.SIZE} = ?"
            // A row with the same display name and byte size counts as the same video, so saving
            // twice does not add a duplicate.
            val selectionArgs = arrayOf(
                file.name,
                file.length().toString()
            )

            val cursor = context.contentResolver.query(
                MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                projection,
                selection,
                selectionArgs,
                null
            )

            cursor?.use {
                if (it.count > 0) {
                    // 文件已存在,直接返回成功
                    return true
                }
            }

            // 文件不存在,保存新视频
            val values = ContentValues().apply {
                put(MediaStore.Video.Media.TITLE, file.name)
                put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
                put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                // DATE_ADDED is in seconds and DATE_TAKEN in milliseconds, so only the first is
                // divided by 1000.
                put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
                put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis())
                put(MediaStore.Video.Media.RELATIVE_PATH, "Movies/")
                // The row stays pending, hidden from other apps, until the copy finishes.
                put(MediaStore.Video.Media.IS_PENDING, 1)
            }

            val externalUri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            val uri = context.contentResolver.insert(externalUri, values) ?: return false

            try {
                context.contentResolver.openOutputStream(uri).use { outputStream ->
                    file.inputStream().use { it.copyTo(outputStream!!) }
                }
            } catch (e: Exception) {
                // 复制失败时删除待处理条目
                context.contentResolver.delete(uri, null, null)
                throw e
            }

            // The values are cleared first so the update changes only IS_PENDING.
            values.clear()
            values.put(MediaStore.Video.Media.IS_PENDING, 0)
            context.contentResolver.update(uri, values, null, null)

            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
