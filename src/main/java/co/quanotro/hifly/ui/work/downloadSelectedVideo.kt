/*
 * Starts downloading the video the user has selected and reports the result with a toast on the
 * main thread.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import co.quanotro.hifly.ui.work.bean.GetVideos
import co.quanotro.hifly.utils.DownloadUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun downloadSelectedVideo(
    videosDelegate: State<GetVideos?>,
    selectedIndexDelegate: MutableIntState,
    path: String?,
    coroutineScope: CoroutineScope,
) {
    try {
        // Check and download the selected video
        videosDelegate.value?.list?.getOrNull(selectedIndexDelegate.intValue)?.let {
            // A null path makes the !! throw, which the generic catch below turns into a failure
            // toast.
            DownloadUtils.downloadVideo(
                it.url, path!!, "${it.title}.mp4", coroutineScope
            )
        }
        // Show a toast to indicate the download has started
        withContext(kotlinx.coroutines.Dispatchers.Main) {
            showDownloadStartedToast()
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        withContext(kotlinx.coroutines.Dispatchers.Main) {
            showDownloadFailedToast(e)
        }
    }
}
