/*
 * Receives a fetched preview URL, points AudioController at it and marks the voice as playing
 * through AssetsViewModel. Mode 0 calls stop and then start at once and updates only the voices
 * list. Other modes post a PlaybackRunnable to the main looper after 200 ms instead of calling
 * start, and they also replace the selected voice with a copy that carries the URL.
 */
package co.quanotro.hifly.ui.assets

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.State
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.assets.bean.Voices
import co.quanotro.hifly.ui.assets.bean.updatePlayback
import co.quanotro.hifly.ui.assets.bean.updateSingleVoice
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.utils.AudioController
import playback.PlaybackRunnable

/**
 * 统一的音色播放回调类
 * @param voice 当前音色
 * @param viewModel 资产ViewModel
 * @param voicesState 音色状态
 * @param mode 播放模式：0=直接调用 AudioController，其他值通过 PlaybackRunnable 延迟 200ms 处理
 */
class VoicePlaybackCallback(
    private val voice: VoiceList,
    private val viewModel: AssetsViewModel,
    private val voicesState: State<Voices?>,
    private val mode: Int
) : (Any) -> Unit {

    /**
     * Fixes mode 0; VoiceItemClickHandler mode 0 uses this overload.
     */
    constructor(
        voice: VoiceList,
        voicesState: State<Voices?>,
        viewModel: AssetsViewModel
    ) : this(voice, viewModel, voicesState, 0)

    override fun invoke(it: Any) {
        // A non-String result throws ClassCastException before any audio call.
        val url = it as String

        when (mode) {
            0 -> {
                AudioController.setSource(url)
                AudioController.stop()
                AudioController.start()

                val voices = voicesState.value?.updateSingleVoice(
                    voiceId = voice.id,
                    isPlaying = true,
                    previewUrl = url
                )
                voices?.also { viewModel.setVoices(it) }
            }

            1, 2 -> {
                AudioController.setSource(url)

                // Mode 1 posts PlaybackRunnable(2) and mode 2 posts PlaybackRunnable(3); the 200
                // ms delay runs on the main looper whatever thread invoke is called on.
                Handler(Looper.getMainLooper()).postDelayed(
                    PlaybackRunnable(if (mode == 1) 2 else 3),
                    200L
                )

                val updatedVoice = voice.updatePlayback(true, url)
                viewModel.setSelectedVoice(updatedVoice)

                // This list entry gets voice.previewUrl, the value held before this fetch, while
                // the selected voice above gets the new url.
                val voices = voicesState.value?.updateSingleVoice(
                    voiceId = voice.id,
                    isPlaying = true,
                    previewUrl = voice.previewUrl
                )
                voices?.also { viewModel.setVoices(it) }
            }

            else -> {
                AudioController.setSource(url)
                // Mode 3 from VoiceItemClickHandler arrives here and posts PlaybackRunnable(4).
                Handler(Looper.getMainLooper()).postDelayed(PlaybackRunnable(4), 200L)

                val updatedVoice = voice.updatePlayback(true, url)
                viewModel.setSelectedVoice(updatedVoice)

                voicesState.value?.updateSingleVoice(
                    voiceId = voice.id,
                    isPlaying = true,
                    previewUrl = url
                )?.also { viewModel.setVoices(it) }
            }
        }
    }
}
