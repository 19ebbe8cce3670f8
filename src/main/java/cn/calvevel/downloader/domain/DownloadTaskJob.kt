package cn.calvevel.downloader.domain

import download.progress.DownloadMode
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
                        Fa.b_2.Forest.a()
                        outer.downloadChunked(task)
                    }
                    DownloadMode.SINGLE -> {
                        Fa.b_2.Forest.a()
                        outer.downloadSingle(task)
                    }
                }
            } catch (e: Exception) {
                // Errors stop here, so one failed task never fails the caller.
                Fa.b_2.Forest.c()
            }
        } finally {
            // Runs on success, failure or cancellation, so the permit and the task entry are
            // always given back.
            Fa.b_2.Forest.a()
            outer.downloadSemaphore.release()
            outer.tasks.remove(task.id)
        }
    }
}
