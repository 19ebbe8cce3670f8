/*
 * Runs one chunk download while holding a semaphore permit, so the number of concurrent chunk
 * downloads sharing the semaphore is capped by its permit count.
 */
package cn.calvevel.downloader.domain

import app.download2.DownloadChunk
import app.download2.DownloadTask
import kotlinx.coroutines.sync.Semaphore

/**
 * 区块信号量协程
 * 用于控制区块下载的并发数量
 */
class ChunkSemaphoreCoroutine(
    private val chunkSemaphore: Semaphore,
    private val downloader: DownloadManager,
    private val task: DownloadTask,
    private val chunk: DownloadChunk
) {
    
    /**
     * 协程调用操作符
     * 使用信号量控制区块下载
     * @return 区块下载结果
     */
    suspend operator fun invoke(): Boolean {
        chunkSemaphore.acquire()
        try {
            return downloader.downloadChunk(task, chunk)
        } finally {
            // In finally, so the permit returns even when downloadChunk throws or is cancelled.
            chunkSemaphore.release()
        }
    }
}
