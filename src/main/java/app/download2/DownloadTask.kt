/*
 * Describes one download: source URL, target file, byte progress, eTag and lastModified values,
 * MD5 values, and settings for splitting the transfer into chunks.
 */
package app.download2

import cn.calvevel.downloader.entity.DownloadMode
import cn.calvevel.downloader.entity.DownloadStatus

/**
 * downloadedBytes, totalBytes and downloadMode are var, so every holder of the same instance sees
 * their updates; the generated equals and hashCode include them, so their values change as these
 * fields do.
 */
data class DownloadTask(
    val id: String,
    val url: String,
    val filePath: String,
    val fileName: String,
    var downloadedBytes: Long,
    var totalBytes: Long,
    val status: DownloadStatus,
    val eTag: String?,
    val lastModified: String?,
    val isPausedByNetwork: Boolean,
    val errorDetails: String?,
    val createdAt: Long,
    val md5Expected: String?,
    val md5FromServer: String?,
    val committedBytes: Long,
    val lastCommitTime: Long,
    val fileIntegrityCheck: Boolean,
    var downloadMode: DownloadMode,
    val chunkSize: Long,
    val maxConcurrentChunks: Int,
    val supportsRangeRequests: Boolean,
    val chunkCount: Int
)
