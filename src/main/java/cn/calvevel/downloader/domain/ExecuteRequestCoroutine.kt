package cn.calvevel.downloader.domain

import okhttp3.Request

/**
 * 执行请求协程
 * 用于执行OkHttp网络请求
 */
class ExecuteRequestCoroutine(
    private val downloader: DownloadManager,
    private val request: Request
) {
    
    /**
     * 协程调用操作符
     * 执行网络请求
     * @return 请求执行结果
     */
    suspend operator fun invoke(): okhttp3.Response = downloader.okHttpClient.newCall(request).execute()
}
