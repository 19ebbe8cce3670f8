/*
 * This suspend effect runs only when playback is off. It marks the currently selected voice as not
 * playing, both in the selected-voice entry and in the full voice collection, then pushes each
 * updated copy to AssetsViewModel. When mIsPlay is true it does nothing.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.assets.bean.Voices
import co.quanotro.hifly.ui.assets.bean.updatePlayback
import co.quanotro.hifly.ui.assets.bean.updateSingleVoice
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import kotlinx.coroutines.CoroutineScope

private class ResetVoicePlaybackEffect constructor(
    private val mIsPlay: Boolean,
    private val voiceLists: MutableState<VoiceList?>,
    private val voices: State<Voices?>,
    private val assetsViewModel: AssetsViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!mIsPlay) {
            // This update needs both the selected voice and the voice collection; if either is
            // null, updatedVoices is null and setVoices is skipped.
            val updatedVoices = voiceLists.value?.let { value ->
                voices.value?.let { currentVoices ->
                    updateSingleVoice(currentVoices, value.id, false, value.previewUrl)
                }
            }
            // This update depends only on the selected voice.
            val updatedVoiceList = voiceLists.value?.let { value ->
                updatePlayback(value, false, value.previewUrl)
            }
            // The two view-model updates are independent, and each is skipped only when its own
            // result is null.
            if (updatedVoiceList != null) {
                assetsViewModel.setSelectedVoice(updatedVoiceList)
            }
            if (updatedVoices != null) {
                assetsViewModel.setVoices(updatedVoices)
            }
        }
    }
}
