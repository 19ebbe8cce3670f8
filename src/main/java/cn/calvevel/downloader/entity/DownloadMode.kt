package cn.calvevel.downloader.entity

/** SINGLE fetches the file in one request; CHUNKED fetches byte ranges side by side. */
enum class DownloadMode {
    SINGLE,
    CHUNKED,
}
