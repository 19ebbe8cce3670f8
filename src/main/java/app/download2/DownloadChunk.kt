/*
 * Holds the state of one byte range of a download task, linked to its task by taskId, with
 * progress and retry details.
 */
package app.download2

import cn.calvevel.downloader.entity.DownloadStatus

/**
 * Only downloadedBytes can change in place; every other field changes only through copy().
 */
data class DownloadChunk(
    val id: String,
    val taskId: String,
    val chunkIndex: Int,
    val startByte: Long,
    val endByte: Long,
    var downloadedBytes: Long,
    val status: DownloadStatus,
    val isPausedByNetwork: Boolean,
    val errorDetails: String?,
    val retryCount: Int,
    val lastRetryTime: Long,
    val createdAt: Long
)
