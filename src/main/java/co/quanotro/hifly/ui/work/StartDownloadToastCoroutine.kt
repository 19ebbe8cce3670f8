/*
 * Shows a throttled, fixed start-download toast through the application context.
 */
package co.quanotro.hifly.ui.work

import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.utils.ToastThrottle

suspend fun startDownloadToastCoroutine() {
        ToastThrottle.showThrottled(BaseApplication.appContext, "开始下载")
    }
