/*
 * Handles a click on a voice entry. A voice that is not playing starts a preview, and one that is
 * playing stops AudioController and is marked not playing in the voices list. The preview runs at
 * once only when isPublic() is true; otherwise the work is parked in pendingVoiceState and the
 * login dialog is shown. Modes 0 and 3 fetch through WorkViewModel2.fetchPreviewAudio with a
 * VoicePlaybackCallback, while modes 1 and 2 wrap the work in a VoicePreviewAction. Results reach
 * the UI only through AssetsViewModel.setVoices and setSelectedVoice.
 */
package co.quanotro.hifly.ui.assets

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import co.quanotro.hifly.navigation.LoginDialogActions
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.assets.bean.Voices
import co.quanotro.hifly.ui.assets.bean.updatePlayback
import co.quanotro.hifly.ui.assets.bean.updateSingleVoice
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.ui.work.VoicePreviewAction
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import co.quanotro.hifly.utils.AudioController

/**
 * 统一的音色点击处理类
 * @param viewModel 资产ViewModel
 * @param selectedVoiceState 选中音色状态
 * @param workViewModel 工作ViewModel
 * @param voicesState 音色状态
 * @param navigator 登录导航器
 * @param pendingVoiceState 待处理音色状态
 * @param mode 处理模式：0 与其他值经 fetchPreviewAudio 播放，1、2 经 VoicePreviewAction 播放
 */
class VoiceItemClickHandler(
    private val viewModel: AssetsViewModel,
    private val selectedVoiceState: MutableState<VoiceList?>,
    private val workViewModel: WorkViewModel2,
    private val voicesState: State<Voices?>,
    private val navigator: LoginDialogActions,
    private val pendingVoiceState: MutableState<Any?>,
    private val mode: Int
) : (Any) -> Unit {

    /**
     * Fixes mode 3, which takes the else branch below; this overload differs from the next one
     * only in where viewModel and workViewModel sit.
     */
    constructor(
        navigator: LoginDialogActions,
        viewModel: AssetsViewModel,
        workViewModel: WorkViewModel2,
        selectedVoiceState: MutableState<VoiceList?>,
        voicesState: State<Voices?>,
        pendingVoiceState: MutableState<Any?>
    ) : this(viewModel, selectedVoiceState, workViewModel, voicesState, navigator, pendingVoiceState, 3)

    /**
     * Fixes mode 0, the only branch that never calls setSelectedVoice.
     */
    constructor(
        navigator: LoginDialogActions,
        workViewModel: WorkViewModel2,
        selectedVoiceState: MutableState<VoiceList?>,
        voicesState: State<Voices?>,
        viewModel: AssetsViewModel,
        pendingVoiceState: MutableState<Any?>
    ) : this(viewModel, selectedVoiceState, workViewModel, voicesState, navigator, pendingVoiceState, 0)

    override fun invoke(it: Any) {
        // Any argument other than a VoiceList throws ClassCastException here.
        val voiceList = it as VoiceList

        when (mode) {
            0 -> {
                if (!voiceList.isPlaying()) {
                    if (voiceList.isPublic()) {
                        // In this mode the selection changes only for a public voice, so a
                        // non-public click leaves it as it was.
                        selectedVoiceState.value = voiceList
                        // The three-argument VoicePlaybackCallback constructor fixes that
                        // callback's mode 0, which restarts AudioController as soon as the URL
                        // arrives.
                        workViewModel.fetchPreviewAudio(
                            voiceList.id,
                            voiceList.preview_text,
                            VoicePlaybackCallback(voiceList, voicesState, viewModel)
                        )
                    } else {
                        // Here the VoiceList itself is parked, while modes 1 and 2 park a
                        // VoicePreviewAction, so readers of pendingVoiceState must handle both.
                        pendingVoiceState.value = voiceList
                        navigator.showLoginDialog()
                    }
                } else {
                    // 如果正在播放，点击时停止
                    AudioController.stop()
                    // If voicesState is empty or updateSingleVoice returns null, setVoices is
                    // skipped and the list keeps its old flags.
                    val voices = voicesState.value?.updateSingleVoice(
                        voiceId = voiceList.id,
                        isPlaying = false,
                        previewUrl = voiceList.previewUrl
                    )
                    voices?.also { viewModel.setVoices(it) }
                }
            }

            1, 2 -> {
                // Unlike modes 0 and 3, the voice becomes selected on every click, including one
                // that stops playback or waits for login.
                selectedVoiceState.value = voiceList
                if (!voiceList.isPlaying()) {
                    // Mode 1 maps to action mode 0 and mode 2 to action mode 1.
                    val operation = VoicePreviewAction(
                        workViewModel,
                        voiceList,
                        viewModel,
                        voicesState,
                        if (mode == 1) 0 else 1
                    )

                    if (voiceList.isPublic()) {
                        operation.invoke()
                    } else {
                        pendingVoiceState.value = operation
                        navigator.showLoginDialog()
                    }
                } else {
                    // 如果正在播放，点击时停止
                    AudioController.stop()
                    // Modes 1, 2 and 3 also clear the playing flag on the selected voice, so it
                    // matches the list entry.
                    viewModel.setSelectedVoice(
                        voiceList.updatePlayback(
                            isPlaying = false,
                            previewUrl = voiceList.previewUrl
                        )
                    )
                    val voices = voicesState.value?.updateSingleVoice(
                        voiceId = voiceList.id,
                        isPlaying = false,
                        previewUrl = voiceList.previewUrl
                    )
                    voices?.also { viewModel.setVoices(it) }
                }
            }

            else -> {
                if (!voiceList.isPlaying()) {
                    if (voiceList.isPublic()) {
                        selectedVoiceState.value = voiceList
                        // Passing mode 3 sends VoicePlaybackCallback into its else branch.
                        workViewModel.fetchPreviewAudio(
                            voiceList.id,
                            voiceList.preview_text,
                            VoicePlaybackCallback(voiceList, viewModel, voicesState, 3)
                        )
                    } else {
                        pendingVoiceState.value = voiceList
                        navigator.showLoginDialog()
                    }
                } else {
                    AudioController.stop()
                    viewModel.setSelectedVoice(voiceList.updatePlayback(false, voiceList.previewUrl))
                    voicesState.value?.also { voicesVal ->
                        voicesVal.updateSingleVoice(
                            voiceId = voiceList.id,
                            isPlaying = false,
                            previewUrl = voiceList.previewUrl
                        )?.also { viewModel.setVoices(it) }
                    }
                }
            }
        }
    }
}
