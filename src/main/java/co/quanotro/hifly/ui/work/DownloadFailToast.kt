/*
 * Shows a throttled toast reading "下载失败:" (download failed) followed by the exception's message,
 * using the application context; the scope argument goes unused.
 */
package co.quanotro.hifly.ui.work

import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.utils.ToastThrottle
import kotlinx.coroutines.CoroutineScope

internal class DownloadFailToast(private val exception: Exception) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val applicationContext = BaseApplication.appContext
        ToastThrottle.showThrottled(applicationContext, "下载失败:" + this.exception.message)
    }
}
