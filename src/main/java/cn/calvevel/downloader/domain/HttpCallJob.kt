package cn.calvevel.downloader.domain

import ga.b0_2

/**
 * Executes HTTP request and returns response.
 */
class HttpCallJob(
    private val outer: DownloadManager,
    private val request: b0_2,
) {
    /**
     * Uses the manager's shared client; any failure propagates to the caller unhandled.
     */
    suspend fun execute() = outer.okHttpClient.b(request).d()
}
