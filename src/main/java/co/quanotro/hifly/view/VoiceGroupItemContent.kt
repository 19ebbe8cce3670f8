/*
 * Renders one voice group row and, while it is expanded, the voices under it. Expansion is tracked
 * by a string key in the shared selectedVoiceKeyState, so at most one group is open at a time.
 * Clicking the row toggles that key. On opening, it also records the group in expandedGroupState
 * and reports it through onVoiceSelected and onVoiceConfirm. Voices are listed only while
 * expandedGroupState holds this item.
 */
package co.quanotro.hifly.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.quanotro.hifly.ui.assets.bean.VoiceGroupsItem
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.assets.bean.Voices

@Composable
fun VoiceGroupItemContent(
    item: VoiceGroupsItem,
    selectedGroupState: MutableIntState,
    selectedVoiceKeyState: MutableState<String>,
    voiceList: VoiceList?,
    onGroupSelected: () -> Unit,
    onVoiceSelected: (VoiceGroupsItem) -> Unit,
    onVoiceConfirm: (Int) -> Unit,
    index: Int,
    voices: Voices?,
    expandedGroupState: MutableState<VoiceGroupsItem?>,
    onVoicePlay: (VoiceList) -> Unit,
    onVoiceStop: (VoiceList) -> Unit,
) {
    // Joins the selectedGroupState value and the item id, so 1 and 42 give "1-42". The same id
    // under another selectedGroupState value does not count as expanded.
    val voiceGroupKey = "${selectedGroupState.intValue}-${item.id}"
    val selectedVoiceGroup = selectedVoiceKeyState.value == voiceGroupKey
    Column {
        // The row is marked selected when the current voiceList belongs to this group and its
        // isPublic flag matches whether selectedGroupState is 1.
        var selected = (voiceList?.group_id == item.id &&

                voiceList?.isPublic== (selectedGroupState.intValue == 1))
        voiceGroupItem(
            item = item,
            expanded = selectedVoiceGroup,
            selected = selected,
            onClick = {
                // Toggles this group open or closed.
                onGroupSelected()
                if (selectedVoiceGroup) {
                    // Clearing the key collapses the group, but expandedGroupState keeps its last
                    // value.
                    selectedVoiceKeyState.value = ""
                } else {
                    selectedVoiceKeyState.value = voiceGroupKey
                    expandedGroupState.value = item
                    onVoiceSelected(item)
                    onVoiceConfirm(index)
                }
            }
        )
        if (selectedVoiceGroup) {
            Spacer(modifier = Modifier.height(6.dp))
            val expandedGroup = expandedGroupState.value
            // Voices are only shown for the group they were loaded for.
            val voicesList = if (expandedGroup != null && expandedGroup.id == item.id) {
                voices?.list ?: emptyList()
            } else {
                emptyList()
            }
            // An empty list, whether still loading or loaded for another group, shows the loading
            // indicator.
            if (voicesList.isEmpty()) {
                loadingIndicator()
            } else {
                voicesList.forEach { item ->
                    var selected = (voiceList?.id == item.id)
                    // Selecting a voice starts playback, while the play control switches between
                    // stop and play by the voice's isPlaying flag.
                    voicePlayItem(
                        item,
                        selected,
                        onSelect = {
                            onVoicePlay(item)
                        },
                        onPlay = {
                            if (item.isPlaying) onVoiceStop(item) else onVoicePlay(item)
                        })
                }
            }
        }
    }
}
