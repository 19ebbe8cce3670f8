/*
 * Shows a throttled toast through the application context: a fixed failure prefix followed by the
 * exception message, which prints as "null" when the message is null.
 */
package co.quanotro.hifly.ui.work

import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.utils.ToastThrottle

suspend fun downloadFailureToastCoroutine(e: Exception) {
        ToastThrottle.showThrottled(BaseApplication.appContext, "下载失败:" + e.message)
    }
