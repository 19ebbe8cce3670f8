/*
 * Downloads a file into a given directory under a given name through a download use case that is
 * created on first use and then kept. Any exception is logged, not rethrown, so callers get no
 * signal of failure.
 */
package co.quanotro.hifly.utils

import co.quanotro.hifly.base.BaseApplication
import cn.calvevel.downloader.di.DownloadModule
import cn.calvevel.downloader.domain.usecase.DownloadUseCase
import cn.calvevel.downloader.domain.usecase.DownloadUseCaseImpl
import timber.log.Timber

// 下载帮助类
object DownloadHelper {
    
    /**
     * Stays null until the first download, then holds the use case built from the application
     * context for all later calls.
     */
    private var downloadUseCase: DownloadUseCase? = null

    // 下载文件的公共方法
    suspend fun downloadFile(url: String, dir: String, fileName: String) {
        try {
            // 获取下载用例实例
            if (downloadUseCase == null) {
                val context = BaseApplication.appContext
                downloadUseCase = DownloadModule.provideDownloadUseCase(context)
            }

            // 获取下载用例
            val usecase = downloadUseCase ?: throw Exception("DownloadUseCase not initialized")

            (usecase as DownloadUseCaseImpl).downloader.download(url, dir, fileName)
        } catch (e: Exception) {
            // A failed cast to DownloadUseCaseImpl also ends up here, because ClassCastException
            // is an Exception.
            Timber.tag("下载:").e(e, "下载失败")
        }

    }
}
