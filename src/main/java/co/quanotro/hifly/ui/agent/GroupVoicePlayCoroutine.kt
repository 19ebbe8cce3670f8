package co.quanotro.hifly.ui.agent

import android.content.Context
import co.quanotro.hifly.ui.agent.bean.TtsVoiceItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Resets the playing and loading voice, then loads the voices of the selected group.
 * Does nothing when no group is selected or the group has no id.
 */
fun playGroupVoice(
    selectedGroup: androidx.compose.runtime.MutableState<co.quanotro.hifly.ui.agent.bean.TtsVoiceGroup?>,
    scope: CoroutineScope,
    playingVoiceId: androidx.compose.runtime.MutableState<String?>,
    loadingVoiceId: androidx.compose.runtime.MutableState<String?>,
    context: Context,
    tabIndex: androidx.compose.runtime.MutableState<Int>,
    groupVoices: androidx.compose.runtime.MutableState<List<TtsVoiceItem>?>
) {
    // The elvis return exits before any reset, so a missing group or id leaves the playing and
    // loading ids untouched.
    when (val gid = selectedGroup.value?.id ?: return) {
        else -> {
            // Cleared before launching, so no stale playing or loading id stays shown while the
            // new group's voices load.
            VoiceSelector.resetSelection(playingVoiceId, loadingVoiceId)
            // Loading runs asynchronously in scope; this function returns before groupVoices
            // changes.
            scope.launch { LoadGroupVoicesCoroutine(gid, context, tabIndex, groupVoices).loadGroupVoices() }

        }
    }
}

/** The voice picker's group opener, for a picker that keeps its group, tab and members as plain values. */
object GroupVoicePlayCoroutine {
    /**
     * Stops any preview and loads the voices of group (as the picker's tab lists them) into
     * setMembers. Does nothing without a group or its id; a failed load keeps the members shown.
     */
    fun play(
        group: co.quanotro.hifly.ui.agent.bean.TtsVoiceGroup?,
        scope: CoroutineScope,
        context: Context,
        tab: Int,
        setMembers: (List<TtsVoiceItem>) -> Unit,
        stopPreview: () -> Unit,
    ) {
        val gid = group?.id ?: return
        stopPreview()
        scope.launch {
            val members = androidx.compose.runtime.mutableStateOf<List<TtsVoiceItem>?>(null)
            LoadGroupVoicesCoroutine(gid, context, androidx.compose.runtime.mutableStateOf(tab), members).loadGroupVoices()
            members.value?.let(setMembers)
        }
    }
}
