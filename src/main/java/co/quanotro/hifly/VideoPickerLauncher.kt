/*
 * Prepares a video-only media picker for the activity and hands it to the view model, as a suspend
 * function that a coroutine scope runs. It builds a camera setting limited to video with click
 * recording, then stores the global setting as pending.
 */
package co.quanotro.hifly

import com.priromex.common.enums.MimeType
import com.priromex.multimedia.settings.CameraSetting
import com.priromex.multimedia.settings.GlobalSetting
import com.priromex.multimedia.settings.MultiMediaSetting
import kotlinx.coroutines.CoroutineScope

class VideoPickerLauncher(
    private val appViewModel: AppViewModel,
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val cameraSetting = CameraSetting().apply {
            mimeTypeSet(MimeType.ofVideo())
            isClickRecord(true)
        }
        val globalSetting: GlobalSetting = MultiMediaSetting.from(activity)
            .choose(MimeType.ofVideo())

        appViewModel.pendingIntentState.value = globalSetting
        // Both calls go through pendingIntentFlow rather than the state set just above. If that
        // flow's value is null, they are skipped.
        appViewModel.pendingIntentFlow.value?.isAddAlbum(false)
        appViewModel.pendingIntentFlow.value?.cameraSetting(cameraSetting)
    }
}
