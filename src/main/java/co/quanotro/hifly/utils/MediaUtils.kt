/*
 * Copies a local video file into the shared Movies collection through MediaStore and reports
 * success as a Boolean. A file already indexed with the same name and size counts as saved.
 * Otherwise a pending row is inserted, the bytes are streamed into it, and the pending flag is
 * then cleared to publish the item. Every exception ends in false. RELATIVE_PATH, IS_PENDING and
 * VOLUME_EXTERNAL_PRIMARY exist from Android 10 onward.
 */
package co.quanotro.hifly.utils

import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore

import java.io.File
import java.io.FileInputStream

/**
 * 媒体工具类
 * 负责视频保存到相册等媒体操作
 */
object MediaUtils {

    /**
     * 保存视频到系统相册
     * @param context 上下文
     * @param filePath 视频文件路径
     * @return 是否保存成功
     */
     fun saveToGallery(context: Context, filePath: String): Boolean {
        return try {
            val videoFile = File(filePath)
            if (!videoFile.exists()) {
                // A missing source file returns false without touching MediaStore.
                return false
            }

            // 检查视频是否已存在
            if (isVideoAlreadyExists(context, videoFile)) {
                // An existing match counts as success, so saving the same file twice does not add
                // a second entry.
                return true
            }

            // 使用 MediaStore 保存视频
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.TITLE, videoFile.name)
                put(MediaStore.MediaColumns.DISPLAY_NAME, videoFile.name)
                put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                // MediaStore stores DATE_ADDED in seconds and DATE_TAKEN in milliseconds, hence
                // the different units.
                put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
                put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
                put(MediaStore.Video.Media.RELATIVE_PATH, "Movies/")
                put(MediaStore.Video.Media.IS_PENDING, 1) // 设置为待处理状态
            }

            val collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            // insert can return null, which the elvis below maps to false.
            val itemUri = context.contentResolver.insert(collection, contentValues)

            itemUri?.let { uri ->
                // 复制视频文件到 MediaStore
                try {
                    context.contentResolver.openOutputStream(uri).use { outputStream ->
                        FileInputStream(videoFile).use { inputStream ->
                            inputStream.copyTo(outputStream!!)
                        }
                    }
                } catch (e: Exception) {
                    // 复制失败时删除待处理条目
                    context.contentResolver.delete(uri, null, null)
                    // Rethrown after the half-written row is removed, so the outer catch returns
                    // false.
                    throw e
                }

                // 确认文件已写入
                contentValues.clear()
                contentValues.put(MediaStore.Video.Media.IS_PENDING, 0)
                // Clearing IS_PENDING makes the finished item visible to other apps.
                context.contentResolver.update(uri, contentValues, null, null)

                true
            } ?: false

        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 检查视频是否已存在于相册中
     */
    private fun isVideoAlreadyExists(context: Context, videoFile: File): Boolean {
        val projection = arrayOf(
            MediaStore.Video.Media._ID
        )

        // Matches on name and byte size. For example, clip.mp4 at 1048576 bytes matches only an
        // entry with that name and size, so a re-encoded clip.mp4 of a different size is saved
        // again.
        val selection = "${MediaStore.Video.Media.DISPLAY_NAME} = ? AND ${MediaStore.Video.Media.SIZE} = ?"
        val selectionArgs = arrayOf(videoFile.name, videoFile.length().toString())

        val cursor = context.contentResolver.query(
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
            projection,
            selection,
            selectionArgs,
            null
        )

        // Elvis binds tighter than the comparison, so this reads as (count or 0) > 0, and a null
        // cursor gives false.
        val exists = cursor?.count ?: 0 > 0
        cursor?.close()
        return exists
    }
}
