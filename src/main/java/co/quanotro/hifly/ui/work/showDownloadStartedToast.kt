/*
 * Shows a short toast using the application context when a download starts.
 */
package co.quanotro.hifly.ui.work

import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.utils.ToastUtil

fun showDownloadStartedToast() {
    ToastUtil.showShort(BaseApplication.appContext, "开始下载")
}
