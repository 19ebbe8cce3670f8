/*
 * Shows the same short download-started toast through the application context.
 */
package co.quanotro.hifly.ui.work

import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.utils.ToastUtil

fun showDownloadStartedToastB() {
    ToastUtil.showShort(BaseApplication.appContext, "开始下载")
}
