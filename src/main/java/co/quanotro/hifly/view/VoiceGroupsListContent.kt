/*
 * Acts as a LazyListScope builder that emits one lazy item per stored group. Each item is drawn by
 * VoiceGroupItemContent, and all items share the same states and callbacks.
 */
package co.quanotro.hifly.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.assets.bean.VoiceGroupsItem
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.assets.bean.Voices

class VoiceGroupsListContent(
    val voiceGroups: ArrayList<Pair<Int, VoiceGroupsItem>>,
    val selectedGroupState: MutableIntState,
    val selectedVoiceKeyState: MutableState<String>,
    val voiceList: VoiceList?,
    val onGroupSelected: () -> Unit,
    val onVoiceSelected: (VoiceGroupsItem) -> Unit,
    val onVoiceConfirm: (Int) -> Unit,
    val voices: Voices?,
    val expandedGroupState: MutableState<VoiceGroupsItem?>,
    val onVoicePlay: (VoiceList) -> Unit,
    val onVoiceStop: (VoiceList) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // The pair's Int, not the list position, becomes the index given to onVoiceConfirm.
        // Because each key includes selectedGroupState's value, changing that value gives every
        // row a new key.
        voiceGroups.forEach { (index, item ) ->
            listScope.item(key = "group-${selectedGroupState.intValue}-${item.id}") {
                VoiceGroupItemContent(item,
                    selectedGroupState,  selectedVoiceKeyState,voiceList, onGroupSelected, onVoiceSelected,
                    onVoiceConfirm,index, voices, expandedGroupState, onVoicePlay, onVoiceStop)

            }
        }
    }
}
