/*
 * Shows a short failure toast that appends the exception's message.
 */
package co.quanotro.hifly.ui.work

import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.utils.ToastUtil

fun showDownloadFailedToast(e: Exception) {
    ToastUtil.showShort(BaseApplication.appContext, "下载失败:${e.message}")
}
