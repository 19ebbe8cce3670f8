package cn.calvevel.downloader.domain.usecase

import cn.calvevel.downloader.domain.DownloadManager
import cn.calvevel.downloader.entity.DownloadProgress
import kotlinx.coroutines.flow.Flow

/** What the app asks of the downloader: queue a file, and hear how every download goes. */
interface DownloadUseCase {
    /** Every task's reports, from the moment of collecting. */
    val downloadProgressFlow: Flow<DownloadProgress>

    /** Queues url to be saved as dirPath/fileName; returns the task's id. */
    suspend fun enqueueNewDownload(url: String, dirPath: String, fileName: String): String
}

class DownloadUseCaseImpl(val downloader: DownloadManager) : DownloadUseCase {
    override val downloadProgressFlow: Flow<DownloadProgress> get() = downloader.eventBus.state

    override suspend fun enqueueNewDownload(url: String, dirPath: String, fileName: String): String =
        downloader.download(url, dirPath, fileName)
}
