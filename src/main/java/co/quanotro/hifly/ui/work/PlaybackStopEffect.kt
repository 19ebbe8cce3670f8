/*
 * Clears the playing state of the selected voice when playback is off. It marks that voice as not
 * playing both inside the full voice collection, matched by its id, and as the selected voice
 * itself, keeping its preview url. It then pushes both results to the assets view model.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.assets.bean.Voices
import co.quanotro.hifly.ui.assets.bean.updatePlayback
import co.quanotro.hifly.ui.assets.bean.updateSingleVoice
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel

class PlaybackStopEffect(
    private val isPlay: Boolean,
    private val voiceLists: MutableState<VoiceList?>,
    private val voices: State<Voices?>,
    private val assetsViewModel: AssetsViewModel,
) {
    fun run() {
        val isPlay = isPlay
        if (!isPlay) {
            val voiceLists = voiceLists.value
            // A collection update is built only when both the voice collection and a selected
            // voice exist. If either is null, no collection is sent.
            val updatedVoice = voices.value?.let { currentVoices ->
                voiceLists?.let {
                    currentVoices.updateSingleVoice(
                        voiceId = voiceLists.id,
                        isPlaying = false,
                        url = voiceLists.previewUrl
                    )
                }
            }

            val updatedSelectedVoice = this.voiceLists.value?.let { selectedVoice ->
                selectedVoice.updatePlayback(
                    isPlaying = false,
                    url = selectedVoice.previewUrl
                )
            }

            // With no selected voice, neither update happens. With no collection, only the
            // selected voice is reset.
            updatedSelectedVoice?.let { assetsViewModel.setSelectedVoice(it) }
            updatedVoice?.let { assetsViewModel.setVoices(it) }
        }
    }
}
