/*
 * Shows a throttled application toast: a failure label plus the exception's message.
 */
package co.quanotro.hifly.ui.work

import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.utils.ToastThrottle

suspend fun DownloadErrorToast(e: Exception) {
    ToastThrottle.showThrottled(
        BaseApplication.instance,
        "下载失败:" + e.message,
    )
}
