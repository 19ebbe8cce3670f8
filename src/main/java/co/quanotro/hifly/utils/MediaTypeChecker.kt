package co.quanotro.hifly.utils

object MediaTypeChecker {
    /**
     * The address of a video's first frame, from the object store's snapshot process. The query
     * joins with "&" when the address already has one: "a.mp4" becomes "a.mp4?x-oss-process=...",
     * "a.mp4?sig=1" becomes "a.mp4?sig=1&x-oss-process=...".
     */
    fun snapshotUrl(url: String?): String =
        "$url${if (url.orEmpty().contains('?')) '&' else '?'}x-oss-process=video/snapshot,t_0,m_fast,ar_auto"

    fun isVideoUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val urlLower = url.lowercase()
        // Query and fragment are dropped before matching, so "A.MP4?x=1" becomes "a.mp4" and
        // counts as video.
        val pathEnd = urlLower.substringBefore("?").substringBefore("#")
        
        // 常见的图片格式
        val imageExtensions = listOf(".png", ".jpg", ".jpeg", ".gif", ".webp", ".bmp")
        // Image extensions are checked first. Unknown extensions and URLs with no extension give
        // false.
        for (ext in imageExtensions) {
            if (pathEnd.endsWith(ext)) {
                return false
            }
        }
        
        // 常见视频格式
        val videoExtensions = listOf(".mp4", ".avi", ".mov", ".wmv", ".flv", ".webm", ".mkv", ".3gp")
        for (ext in videoExtensions) {
            if (pathEnd.endsWith(ext)) {
                return true
            }
        }
        
        return false
    }
}
