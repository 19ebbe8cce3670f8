/*
 * Picks the voice tab. It switches to tab 1 when the current voice's group is a public group, or
 * when no own group has members but some public group does; otherwise selectedTab is left
 * unchanged.
 */
package co.quanotro.hifly.view

import androidx.compose.runtime.MutableIntState
import co.quanotro.hifly.ui.assets.bean.VoiceGroups
import co.quanotro.hifly.ui.assets.bean.VoiceList

fun VoiceTabSelectionEffect(
    voiceList: VoiceList?,
    publicVoiceGroups: VoiceGroups?,
    voiceGroups: VoiceGroups?,
    selectedTab: MutableIntState
) {
    val voiceGroupId = voiceList?.group_id
    val selectedPublic = voiceGroupId != null &&
            (publicVoiceGroups?.list ?: emptyList()).any { it.id == voiceGroupId }
    val hasVoice = (voiceGroups?.list ?: emptyList()).any { !it.members.isNullOrEmpty() }
    val hasPublic = (publicVoiceGroups?.list ?: emptyList()).any { !it.members.isNullOrEmpty() }

    // Example: group_id is null, there are no own groups, and one public group has members. Then
    // selectedPublic is false, hasVoice is false and hasPublic is true, so the tab becomes 1.
    if (selectedPublic || (!hasVoice && hasPublic)) {
        selectedTab.intValue = 1
    }
}
