/*
 * Supplies the body of a lazy voice picker. With no TtsVoiceGroup selected it shows one row per
 * entry in voices. Otherwise it shows one row per voice in groupsState's list, passing the
 * selection, playback callback and shared states through to TtsVoiceListItemContent. Both branches
 * end with the same trailing item.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.agent.bean.ProjectTtsVoice
import co.quanotro.hifly.ui.agent.bean.TtsVoiceGroup
import kotlinx.coroutines.CoroutineScope

class TtsVoiceListContent(
    val voices: ArrayList<Any>,
    val selectedGroup: MutableState<*>,
    val selectedVoice: ProjectTtsVoice,
    val groupsState: MutableState<*>,
    val onVoiceSelected: Function1<*, *>,
    val scope: CoroutineScope,
    val context: Context,
    val languageCode: String,
    val onPlay: Function2<*, *, *>,
    val stateJ: MutableState<*>,
    val stateK: MutableState<*>,
    val snapshotList: androidx.compose.runtime.snapshots.A_2
) : (LazyListScope) -> Unit {
    override fun invoke(scopeLazy: LazyListScope) {
        val group = selectedGroup.value as TtsVoiceGroup?
        val voice = selectedVoice
        // A null group is the top level, and the group rows receive selectedGroup itself along
        // with the current voice.
        if (group == null) {
            // No group chosen yet: list the groups
            val keySelector = androidx.compose.ui.viewinterop.b_2(29)
            val size = voices.size
            val itemContent = TtsVoiceGroupItemContent(voices, voice, selectedGroup, 2)
            scopeLazy.items(
                size,
                androidx.compose.foundation.text.V_2(17, keySelector, voices),
                androidx.compose.foundation.text.V_2(18, TtsVoiceGroupContentType, voices)
            ) { index -> itemContent(this, index) }
        } else {
            // groupsState's value must be a List here; its size sets the row count, and it feeds
            // both the key and content-type selectors.
            val voiceList = groupsState.value as List<*>
            val size = voiceList.size
            val itemContent = TtsVoiceListItemContent(
                voiceList,
                voice,
                onVoiceSelected,
                scope,
                context,
                languageCode,
                onPlay,
                stateJ,
                stateK,
                snapshotList,
                selectedGroup
            )
            scopeLazy.items(
                size,
                androidx.compose.foundation.text.V_2(19, TtsVoiceKeySelector(0), voiceList),
                IndexedItemSelector(9, TtsVoiceContentType, voiceList)
            ) { index -> itemContent(this, index) }
        }
        // Added after either branch, so this row follows both the group list and the voice list.
        scopeLazy.item(content = TtsVoiceListSingletons.trailingItem)
    }
}
