/*
 * Loads the humans of the selected group into groupHumans, returning without loading when no group
 * is selected or the group has no id.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.agent.bean.DigitalHumanGroup

suspend fun LoadGroupHumansCoroutine(
    selectedGroup: MutableState<DigitalHumanGroup?>,
    context: Context,
    groupHumans: MutableState<List<Any>>
) {
    val group = selectedGroup.value ?: return
    val groupId = group.id ?: return
    loadGroupHumans(context, groupHumans, groupId)
}
