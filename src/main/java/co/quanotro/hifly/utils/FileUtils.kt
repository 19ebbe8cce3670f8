/*
 * Builds the directory path for the app's audioWave folder and deletes files or whole directory
 * trees. The context-based getAppPath prefers the app-specific external directory, falls back to
 * internal storage and creates the folder. The deprecated overload builds the path on the shared
 * storage root without creating anything.
 */
package co.quanotro.hifly.utils

import android.content.Context
import android.os.Environment

import java.io.File

/**
 * <pre>
 *     desc  : Audio文件路径
 * </pre>
 */
object FileUtils {
    const val NAME = "audioWave"
    
    /**
     * 获取应用文件路径（推荐使用，不需要存储权限）
     * 优先使用外部存储，如果不可用则使用内部存储
     */
    @JvmStatic
    fun getAppPath(context: Context): String {
        val path = StringBuilder()
        val externalDir = context.getExternalFilesDir(null)
        if (externalDir != null && Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            path.append(externalDir.path)
        } else {
            // 如果外部存储不可用，使用内部存储
            path.append(context.filesDir.path)
        }
        path.append(File.separator)
            .append(NAME)
            .append(File.separator)
        val dir = File(path.toString())
        if (!dir.exists()) {
            // Returns a path with a trailing separator, for example <files dir>/audioWave/, so
            // file names can be appended directly.
            dir.mkdirs()
        }
        return path.toString()
    }
    
    /**
     * 获取应用文件路径（已废弃，需要存储权限）
     * @deprecated 使用 getAppPath(Context) 替代，该方法需要WRITE_EXTERNAL_STORAGE权限
     */
    @Deprecated("Use getAppPath(Context) instead", ReplaceWith("getAppPath(context)"))
    @JvmStatic
    fun getAppPath(): String {
        val path = StringBuilder()
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            path.append(Environment.getExternalStorageDirectory().path)
        } else {
            // Without mounted storage, the device data directory becomes the base.
            path.append(Environment.getDataDirectory().path)
        }
        path.append(File.separator)
            .append(NAME)
            .append(File.separator)
        return path.toString()
    }
    
    /**
     * 删除指定路径的文件或目录
     */
    @JvmStatic
    fun deleteFile(filePath: String) {
        val file = File(filePath)
        if (file.exists()) {
            if (file.isFile) {
                file.delete()
                return
            }
            // Children are deleted depth-first, because a directory that still has entries cannot
            // be deleted. list() returns null when the directory cannot be read.
            val listFiles = file.list()
            listFiles?.forEach {
                deleteFile("$filePath${File.separator}$it")
            }
            file.delete()
        }
    }
}
