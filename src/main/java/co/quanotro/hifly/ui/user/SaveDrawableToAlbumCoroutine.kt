package co.quanotro.hifly.ui.user

import android.content.Context
import co.quanotro.hifly.utils.DrawableSaveTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ToastUtils

/**
 * The save itself runs on the IO dispatcher, so this function can be called from any dispatcher.
 */
suspend fun saveDrawableToAlbumCoroutine(context: Context, drawableId: Int, fileName: String) {
    // 保存操作内部在 IO 线程执行
    val success = withContext(Dispatchers.IO) { DrawableSaveTask.save(context, drawableId, fileName) }

    // Toasts must be shown on the main thread, so the result is handed back to Main whatever
    // dispatcher the caller used.
    withContext(Dispatchers.Main) {
        if (success) {
            ToastUtils.showShort("图片已保存到相册")
        } else {
            ToastUtils.showShort("图片保存失败")
        }
    }

}
