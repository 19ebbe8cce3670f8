/*
 * Asks the download manager to stop all downloads; an Exception from stopAll is logged and not
 * rethrown, so the caller continues.
 */
package cn.calvevel.downloader.domain

import timber.log.Timber

/**
 * 停止下载协程
 * 用于停止任务的下载操作
 */
class StopDownloadCoroutine(
    private val downloader: DownloadManager
) {
    
    /**
     * 协程调用操作符
     * 停止任务的下载操作
     */
    suspend operator fun invoke() {
        try {
            downloader.stopAll()
        } catch (e: Exception) {
            // 记录日志并继续
            Timber.e(e, "stopping downloads failed")
        }
    }
}
