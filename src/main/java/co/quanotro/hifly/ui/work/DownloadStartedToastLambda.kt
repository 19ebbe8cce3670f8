package co.quanotro.hifly.ui.work

import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.utils.ToastThrottle

/**
 * Lambda — shows the "开始下载" toast.
 */
suspend fun DownloadStartedToastLambda() =
    ToastThrottle.showThrottled(BaseApplication.getAppContext(), "开始下载")
