package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import co.quanotro.hifly.ui.work.bean.GetVideos
import co.quanotro.hifly.ui.work.bean.GetVideosItem
import co.quanotro.hifly.utils.Analytics
import co.quanotro.hifly.utils.DownloadHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Lambda — download the selected video of the active tab to [path].
 * Picks the item at [selectedIndex] from the active tab's list and reports the click before
 * downloading. The start or failure message is shown on the main thread.
 */
suspend fun WorkVideoDownloadLambda(
    selectedTab: MutableIntState,
    videos: State<GetVideos?>,
    oneStopVideos: State<GetVideos?>,
    selectedIndex: MutableIntState,
    path: String?,
    coroutineScope: CoroutineScope
) {
    try {
        // Tab 0 reads videos; any other tab value reads oneStopVideos.
        val selectedVideo = if (selectedTab.intValue == 0) videos.value else oneStopVideos.value
        // getOrNull gives null for an out-of-range index or a missing list, so nothing is tracked
        // or downloaded, yet the start message still shows.
        val videoItem: GetVideosItem? = selectedVideo?.list?.getOrNull(selectedIndex.intValue)
        videoItem?.let { video ->
            Analytics.trackEvent(
                "work_download_click",
                mapOf(
                    "page_route" to "work",
                    "work_id" to video.id,
                    "list_type" to tabRouteName(selectedTab),
                )
            )
            // A null path throws here, after the click is tracked, and the catch shows the failure
            // message.
            val savePath = path!!
            DownloadHelper.downloadFile(video.url, savePath, "${video.title}.mp4")
        }
        withContext(Dispatchers.Main) { StartDownloadTask()(this) }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { DownloadFailToast(e)(this) }
    }
}
