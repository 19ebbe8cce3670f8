package cn.calvevel.downloader.domain

import app.download2.DownloadChunk
import app.download2.DownloadTask

/**
 * 下载区块协程
 * 用于执行单个文件区块的下载操作
 */
class DownloadChunkCoroutine(
    private val downloader: DownloadManager,
    private val task: DownloadTask,
    private val chunk: DownloadChunk
) {
    
    /**
     * 协程调用操作符
     * 执行区块下载操作
     * @return 下载结果
     */
    suspend operator fun invoke(): Boolean = downloader.downloadChunk(task, chunk)
}
