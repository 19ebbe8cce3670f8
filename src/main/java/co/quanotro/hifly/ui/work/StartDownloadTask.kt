/*
 * Suspend block that shows a throttled "开始下载" (start download) toast using the application
 * context; the scope argument is unused.
 */
package co.quanotro.hifly.ui.work

import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.utils.ToastThrottle
import kotlinx.coroutines.CoroutineScope

class StartDownloadTask : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val applicationContext = BaseApplication.appContext
        ToastThrottle.showThrottled(applicationContext, "开始下载")
    }
}
