/*
 * Downloads the video selected in the work list: tab 0 reads videos, any other tab reads
 * oneStopVideos, and the item at selectedIndex is logged to analytics and saved to path as its
 * title plus .mp4. Afterwards VoiceItemContent runs on the main dispatcher; any exception instead
 * shows DownloadErrorToast there.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import co.quanotro.hifly.ui.work.bean.GetVideos
import co.quanotro.hifly.utils.Analytics
import co.quanotro.hifly.utils.DownloadHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun workVideoDownloadCoroutine(
    selectedTab: MutableIntState,
    videos: State<GetVideos?>,
    oneStopVideos: State<GetVideos?>,
    selectedIndex: MutableIntState,
    path: String?,
    coroutineScope: CoroutineScope,
) {
    try {
        // getOrNull returns null for a null list or an index outside it, e.g. index 5 of 3 items,
        // so nothing is logged or downloaded.
        val selectedItem = (
            if (selectedTab.intValue == 0) {
                videos.value
            } else {
                oneStopVideos.value
            }
            )?.list?.getOrNull(
            selectedIndex.intValue,
        )
        selectedItem?.let { item ->
            Analytics.trackEvent(
                "work_download_click",
                mapOf(
                    "page_route" to "work",
                    "work_id" to item.id,
                    "list_type" to tabRouteName(selectedTab),
                ),
            )
            DownloadHelper.downloadFile(
                item.url,
                path!!,
                item.title + ".mp4",
            )
        }
        withContext(Dispatchers.Main) {
            VoiceItemContent()
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            DownloadErrorToast(e)
        }
    }
}
