package cn.calvevel.downloader.domain

import kotlinx.coroutines.flow.c0_2
import timber.log.Timber

/**
 * 观察下载状态协程
 * 收集下载管理器中的状态流，结束或出错后记录日志
 */
class ObserveDownloadStateCoroutine(
    private val downloader: DownloadManager
) {
    
    /**
     * 协程调用操作符
     * 开始观察下载状态
     */
    suspend operator fun invoke() {
        // Any Exception, cancellation included, is logged and ends collection, so the log call after
        // the try runs in both cases.
        try {
            Timber.Forest.d(arrayOf())
            val eventBus = downloader.eventBus
            // 收集状态流，正常情况下不会返回
            (eventBus.state.a as c0_2).a(
                androidx.compose.foundation.text.input.internal.a_2(3, downloader)
            )
        } catch (e: Exception) {
            Timber.Forest.e(e)
        }
        Timber.Forest.c(arrayOf())
    }
}
