package co.quanotro.hifly.ui.work

import android.content.Context
import cn.calvevel.downloader.entity.DownloadProgress
import co.quanotro.hifly.utils.DownloadUtils
import co.quanotro.hifly.utils.ToastThrottle
import kotlinx.coroutines.CoroutineScope

/**
 * Prepares the shared downloader if needed and listens to its downloads in [coroutineScope].
 */
class InitAssetsJob(
    private val coroutineScope: CoroutineScope,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The listener is launched in the constructor's coroutineScope, not the scope passed to invoke,
     * so it follows that scope's lifetime.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val startCallback: (DownloadProgress) -> Unit = {}
        // A finished download is saved to the album.
        val successCallback = SaveToAlbumAction(context, 0)
        val failureCallback: (Exception) -> Unit = { e ->
            ToastThrottle.showThrottled(context, "下载失败:" + e.message)
        }
        // The shared downloader is created on first use. Without one, nothing is listened to and
        // none of the three callbacks run.
        DownloadUtils.startDownloadListening(coroutineScope, startCallback, successCallback, failureCallback)
    }
}
