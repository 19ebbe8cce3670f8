package cn.calvevel.downloader.entity

/** Where a download task or one of its chunks stands. */
enum class DownloadStatus {
    PENDING,
    DOWNLOADING,
    PAUSED,
    COMPLETED,
    FAILED,
    CANCELLED,
}
