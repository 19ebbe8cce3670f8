package cn.calvevel.downloader.entity

/** One report of a task: how far it got and where it stands; error is set when it failed. */
data class DownloadProgress(
    val taskId: String,
    val url: String,
    val filePath: String,
    val fileName: String,
    val downloadedBytes: Long,
    val totalBytes: Long,
    val status: DownloadStatus,
    val error: Throwable? = null,
)
