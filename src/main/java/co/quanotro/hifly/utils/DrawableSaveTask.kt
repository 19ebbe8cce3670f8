/*
 * Loads a drawable resource, turns it into a bitmap and saves it as an image with the given file
 * name. It reports success as a Boolean. When the drawable is missing or an exception is thrown,
 * it shows a short toast on the main thread and returns false.
 */
package co.quanotro.hifly.utils

import android.content.Context
import android.os.Build
import androidx.core.graphics.drawable.toBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ToastUtils

// 保存可绘制资源
object DrawableSaveTask {
    suspend fun save(context: Context, drawableId: Int, fileName: String): Boolean {
        return try {
            val drawable = context.getDrawable(drawableId)
            if (drawable != null) {
                val bitmap = drawable.toBitmap()
                // On SDK 29 or higher the save goes through MediaStore; on SDK 28, for example, it
                // writes to Pictures instead.
                if (Build.VERSION.SDK_INT >= 29) {
                    ImageSaver.saveBitmapToMediaStore(ImageSaver.INSTANCE, context, bitmap, fileName)
                } else {
                    ImageSaver.saveBitmapToPictures(ImageSaver.INSTANCE, context, bitmap, fileName)
                }
            } else {
                // Toasts must be shown on the main thread, so the message is posted there before
                // false is returned.
                withContext(Dispatchers.Main) {
                    ToastUtils.showShort("获取图片失败")
                }
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                ToastUtils.showShort("保存失败: ${e.message}")
            }
            false
        }
    }
}
