package cn.calvevel.downloader.domain

/**
 * Starts the download manager's downloads.
 */
class StartDownloadsJob(
    private val outer: DownloadManager,
) {
    /**
     * Suspends until the manager's startDownloads returns and adds no handling of its own.
     */
    suspend fun execute() {
        outer.startDownloads()
    }
}
