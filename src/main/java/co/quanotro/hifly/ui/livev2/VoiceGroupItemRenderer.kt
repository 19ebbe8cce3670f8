/*
 * Draws one voice-group header and, when that group is the expanded one, the group's voices below
 * it. Expansion lives in the single shared selectedGroupKey, so expanding one group collapses any
 * other. Voices are read from the cached public or private group list when present. Each voice row
 * gets play and select callbacks, and play launches VoicePlaybackManager.playVoice with the shared
 * playing, selected and playback state.
 */
package co.quanotro.hifly.ui.livev2

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.ui.livev2.bean.LiveV2Voice
import co.quanotro.hifly.ui.livev2.bean.LiveV2VoiceGroup
import coil3.network.k_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class VoiceGroupItemRenderer(
    private val groups: List<LiveV2VoiceGroup>,
    private val selectedVoice: LiveV2Voice?,
    private val onGroupClick: () -> Unit,
    private val onGroupSelect: (LiveV2VoiceGroup) -> Unit,
    private val publicGroups: List<LiveV2VoiceGroup>,
    private val privateGroups: List<LiveV2VoiceGroup>,
    private val failedGroupIds: Set<Int>,
    private val selectedGroupKey: MutableState<String?>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val onVoiceSelect: (LiveV2Voice) -> Unit,
    private val playingVoiceId: MutableState<Long?>,
    private val selectedVoiceId: MutableState<Long?>,
    private val playbackStates: SnapshotStateMap<Any, Any>,
) {
    @Composable
    operator fun invoke(index: Int) {
        val group = groups[index]
        // The key pairs visibility with id so a public and a private group with the same id stay
        // distinct: public id 3 gives true-3, private id 3 gives false-3.
        val groupKey = "${group.isPublic}-${group.id}"
        val isGroupExpanded = selectedGroupKey.value == groupKey
        // True only when the selected voice belongs to this group, matched on both groupId and
        // isPublic.
        val isCurrentGroup = selectedVoice != null &&
            selectedVoice.groupId == group.id &&
            selectedVoice.isPublic == group.isPublic
        k_2.o(
            group,
            isGroupExpanded,
            isCurrentGroup,
            {
                // Clicking the expanded group clears the key and calls no callbacks. Clicking any
                // other group sets its key first, then calls onGroupClick and onGroupSelect in
                // that order.
                if (isGroupExpanded) {
                    selectedGroupKey.value = null
                } else {
                    selectedGroupKey.value = groupKey
                    onGroupClick()
                    onGroupSelect(group)
                }
            },
        )
        if (isGroupExpanded) {
            Spacer(modifier = Modifier.height(6.dp))
            // Prefer the cached copy of the group, which holds its loaded voices
            val cacheGroup = if (group.isPublic) {
                publicGroups
            } else {
                privateGroups
            }.firstOrNull { it.id == group.id } ?: group
            // Failure is checked before emptiness and is matched on id alone, whatever isPublic
            // is.
            if (failedGroupIds.contains(group.id)) {
                k_2.p()
            } else if (cacheGroup.voices.isEmpty()) {
                Text(
                    text = "该分组暂无可用声音",
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                    color = LiveV2TextSecondary,
                    fontSize = 12.sp,
                )
            } else {
                for (voice in cacheGroup.voices) {
                    val isSelected = selectedVoice != null && selectedVoice.id == voice.id
                    val isPlaying = playingVoiceId.value == voice.id
                    // A voice counts as generating when its id equals selectedVoiceId, which is
                    // separate from the selectedVoice used for isSelected.
                    val isGenerating = selectedVoiceId.value == voice.id
                    val onPlay: () -> Unit = {
                        scope.launch {
                            VoicePlaybackManager.playVoice(context, voice, playingVoiceId, selectedVoiceId, playbackStates)
                        }
                    }
                    k_2.n(
                        voice,
                        isSelected,
                        isPlaying,
                        isGenerating,
                        onPlay,
                        { onVoiceSelect(voice) },
                    )
                }
            }
        }
    }
}
