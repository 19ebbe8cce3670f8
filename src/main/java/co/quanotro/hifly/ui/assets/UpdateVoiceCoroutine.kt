/*
 * When isPlay is false, rebuilds the current voices through updateSingleVoice with the voice
 * list's id and preview URL, then stores them in the view model.
 */
package co.quanotro.hifly.ui.assets

import androidx.compose.runtime.State
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.assets.bean.Voices
import co.quanotro.hifly.ui.assets.bean.updateSingleVoice
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel

suspend fun updateVoiceCoroutine(
    isPlay: Boolean,
    voiceList: State<VoiceList?>,
    voices: State<Voices?>,
    viewModel: AssetsViewModel
) {
    if (!isPlay) {
        val updatedVoices = voiceList.value?.let {
            voices.value?.updateSingleVoice(it.id, false, it.previewUrl)
        }
        // Nothing is stored when either state holds null or updateSingleVoice returns null.
        if (updatedVoices != null) {
            viewModel.setVoices(updatedVoices)
        }
    }
}
