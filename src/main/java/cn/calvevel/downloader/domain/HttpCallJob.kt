package cn.calvevel.downloader.domain

import okhttp3.Request

/**
 * Executes HTTP request and returns response.
 */
class HttpCallJob(
    private val outer: DownloadManager,
    private val request: Request,
) {
    /**
     * Uses the manager's shared client; any failure propagates to the caller unhandled.
     */
    suspend fun execute() = outer.okHttpClient.newCall(request).execute()
}
