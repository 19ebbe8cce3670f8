/*
 * When playback is off, marks the selected voice as not playing, both in the voice collection and
 * in its own entry, then pushes both to the assets view model.
 */
package co.quanotro.hifly.ui.work

import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.assets.bean.Voices
import co.quanotro.hifly.ui.assets.bean.updatePlayback
import co.quanotro.hifly.ui.assets.bean.updateSingleVoice
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel

private fun VoicePlaybackReset(
    isPlay: Boolean,
    voiceLists: VoiceList?,
    voicesState: Voices?,
    assetsViewModel: AssetsViewModel
) {
    if (!isPlay) {
        val newVoice = voiceLists?.let { voice ->
            voicesState?.updateSingleVoice(voice.id, false, voice.previewUrl)
        }

        val resetedSelectedVoice = voiceLists?.updatePlayback(false, voiceLists.previewUrl)
        // A null voiceLists skips both setters, while a null voicesState skips only the collection
        // update.
        resetedSelectedVoice?.let { assetsViewModel.setSelectedVoice(it) }

        newVoice?.let { assetsViewModel.setVoices(it) }
    }
}
