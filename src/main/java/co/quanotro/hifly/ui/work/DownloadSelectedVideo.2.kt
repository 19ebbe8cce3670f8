/*
 * Looks up the selected video, passes it to DownloadUtils to save as an mp4 named after its title,
 * then reports success or failure on the main dispatcher.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import co.quanotro.hifly.ui.work.bean.GetVideos
import co.quanotro.hifly.utils.DownloadUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun downloadSelectedVideo(
    videos: State<GetVideos?>,
    selectedIndex: MutableIntState,
    path: String?,
    coroutineScope: CoroutineScope
) {
    try {
        // getOrNull gives null when the list is missing or the index is out of range, for example
        // index 3 in a two-item list.
        val video = videos.value?.list?.getOrNull(selectedIndex.intValue)

        video?.let {
            // If path is null, path!! throws here, and the catch below reports it through
            // onDownloadFailed.
            DownloadUtils.downloadVideo(
                it.url,
                path!!,
                "${it.title}.mp4",
                coroutineScope
            )
        }

        // This also runs when no video was found, because the let block is simply skipped.
        withContext(Dispatchers.Main) {
            onDownloadFinished()
        }

    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            onDownloadFailed(e)
        }
    }
}
