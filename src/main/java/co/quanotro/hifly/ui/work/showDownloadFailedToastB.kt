/*
 * Shows a short toast with failure text and the exception's message.
 */
package co.quanotro.hifly.ui.work

import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.utils.ToastUtil

fun showDownloadFailedToastB(e: Exception) {
    ToastUtil.showShort(BaseApplication.appContext, "下载失败:${e.message}")
}
