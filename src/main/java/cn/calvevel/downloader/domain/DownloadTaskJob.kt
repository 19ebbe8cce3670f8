/*
 * Runs one download task through its manager, choosing chunked or single-request transfer from the
 * task's mode. Whatever the outcome, it then releases the manager's download semaphore and removes
 * the task's id from the manager's task map.
 */
package cn.calvevel.downloader.domain

import cn.calvevel.downloader.entity.DownloadMode
import timber.log.Timber
import app.download2.DownloadTask

class DownloadTaskJob(
    private val task: DownloadTask,
    private val outer: DownloadManager,
) {
    suspend fun execute() {
        try {
            try {
                when (task.downloadMode) {
                    DownloadMode.CHUNKED -> {
                        Timber.d("download ${task.id} in chunks")
                        outer.downloadChunked(task)
                    }
                    DownloadMode.SINGLE -> {
                        Timber.d("download ${task.id} in one request")
                        outer.downloadSingle(task)
                    }
                }
            } catch (e: Exception) {
                // Every Exception is logged and swallowed, so execute returns normally after a
                // failed download and the finally block does the cleanup.
                Timber.e(e, "download ${task.id} failed")
            }
        } finally {
            Timber.d("download ${task.id} finished")
            outer.downloadSemaphore.release()
            outer.tasks.remove(task.id)
        }
    }
}
