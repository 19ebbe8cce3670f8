/*
 * Records an analytics click and downloads the current video URL to path as "<title>.mp4", then
 * shows a start toast on the main thread. Any exception from tracking or the download is caught
 * and shown as a failure toast, also on the main thread.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableState
import co.quanotro.hifly.utils.Analytics
import co.quanotro.hifly.utils.DownloadHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun downloadWorkCoroutine(
    video: MutableState<String?>,
    workId: String,
    listType: String,
    path: String?,
    title: String,
    coroutineScope: CoroutineScope
) {
    try {
        video.value?.let {
            Analytics.trackEvent(
                "work_download_click",
                mapOf("page_route" to "work_info",
                    "work_id" to Analytics.valueOrUnknown(workId),
                    "list_type" to Analytics.valueOrUnknown(listType))
            )
            // A null path throws here, and the catch below turns that into the failure toast.
            DownloadHelper.downloadFile(it, path!!, "$title.mp4")
        }
        withContext(Dispatchers.Main) {
            startDownloadToastCoroutine()
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main){
            downloadFailureToastCoroutine(e)
        }
    }
}
