/*
 * Does nothing while isPlaying is true. Otherwise it passes false and the preview URL to
 * updateSingleVoice for the voices collection and to updatePlayback for the selected voice, then
 * writes each non-null result back to the view model.
 */
package co.quanotro.hifly.ui.work

import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.assets.bean.Voices
import co.quanotro.hifly.ui.assets.bean.updatePlayback
import co.quanotro.hifly.ui.assets.bean.updateSingleVoice
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import androidx.compose.runtime.State

suspend fun voiceSyncCoroutine(
    isPlaying: Boolean,
    voiceLists: State<VoiceList?>,
    voices: State<Voices?>,
    assetsViewModel: AssetsViewModel
) 
{
    if (!isPlaying) {
        val voiceList = voiceLists.value
        // voices2 stays null when no voice is selected or the voices state is null, and setVoices
        // is then skipped.
        val voices2 = if (voiceList != null) voices.value?.updateSingleVoice(voiceList.id, false, voiceList.previewUrl) else null
        val voiceList3 = voiceLists.value?.updatePlayback(false, voiceLists.value?.previewUrl ?: "")
        if (voiceList3 != null) {
            assetsViewModel.setSelectedVoice(voiceList3)
        }
        if (voices2 != null) {
            assetsViewModel.setVoices(voices2)
        }
    }
}
