/*
 * Routes a voice-group choice to AssetsViewModel, and index decides both how value is cast and
 * which helper runs. Indices 0 and 3 expect a VoiceGroupsItem and replace the voices with its
 * toVoices() result; all other indices expect a VoiceGroups. Indices 2, 5 and any index outside 0
 * to 6 only call selectVoiceGroup, pickVoiceGroup or chooseVoiceGroup(true). Indices 1, 4 and 6
 * also refresh the groups and hand the helper's result to VoiceGroupResultAction.
 */
package co.quanotro.hifly.ui.work

import co.quanotro.hifly.ui.assets.bean.VoiceGroups
import co.quanotro.hifly.ui.assets.bean.VoiceGroupsItem
import co.quanotro.hifly.ui.assets.bean.toVoices
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel

/**
 * Callbacks for choosing a voice group, selected by [index].
 */
class VoiceGroupCallback(
    private val voiceAssetsViewModel: AssetsViewModel,
    private val index: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                // A value of any other type throws ClassCastException here, and the same holds for
                // every cast below.
                val voices = (value as VoiceGroupsItem).toVoices()
                voiceAssetsViewModel.setVoices(voices)
            }
            1 -> {
                val selected = selectVoiceGroup(voiceAssetsViewModel, value as VoiceGroups)
                voiceAssetsViewModel.refreshVoiceGroups(
                    onResult = VoiceGroupResultAction(selected, voiceAssetsViewModel, 0)
                )
            }
            2 -> {
                selectVoiceGroup(voiceAssetsViewModel, value as VoiceGroups)
            }
            3 -> {
                val voices = (value as VoiceGroupsItem).toVoices()
                voiceAssetsViewModel.setVoices(voices)
            }
            4 -> {
                val selected = pickVoiceGroup(voiceAssetsViewModel, value as VoiceGroups)
                voiceAssetsViewModel.refreshVoiceGroups(
                    onResult = VoiceGroupResultAction(selected, voiceAssetsViewModel, 1)
                )
            }
            5 -> {
                pickVoiceGroup(voiceAssetsViewModel, value as VoiceGroups)
            }
            6 -> {
                val selected = chooseVoiceGroup(voiceAssetsViewModel, value as VoiceGroups, false)
                voiceAssetsViewModel.refreshVoiceGroups(
                    onResult = VoiceGroupResultAction(selected, voiceAssetsViewModel, 2)
                )
            }
            else -> {
                chooseVoiceGroup(voiceAssetsViewModel, value as VoiceGroups, true)
            }
        }
    }
}
