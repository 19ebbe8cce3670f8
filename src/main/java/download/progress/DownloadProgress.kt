package download.progress

/**
 * 下载进度数据类
 * @param taskId 任务ID
 * @param downloadedBytes 已下载字节数
 * @param totalBytes 总字节数
 * @param status 下载状态
 * @param error 错误信息(可选)
 * @param fileName 文件名
 * @param downloadMode 下载模式
 * @param chunkProgress 分块进度信息
 */
data class DownloadProgress(
    val taskId: String,
    val downloadedBytes: Long,
    val totalBytes: Long,
    val status: DownloadStatus,
    val error: Throwable? = null,
    val fileName: String? = null,
    val downloadMode: DownloadMode = DownloadMode.SINGLE,
    val chunkProgress: List<ChunkProgress>? = null,
)
