package download.progress

/**
 * Progress of one chunk; a download lists one entry per chunkIndex.
 */
data class ChunkProgress(
    val chunkIndex: Int,        // 分块索引
    val startByte: Long,        // 起始字节
    val endByte: Long,          // 结束字节
    val downloadedBytes: Long,  // 已下载字节
    val status: DownloadStatus, // 状态
    val progress: Float        // 单个分块的进度
)
