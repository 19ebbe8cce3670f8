/*
 * Loads three group lists in sequence through AgentInputContent: groups, then global groups, then
 * bookmarked groups, each into its own state.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.MutableState

suspend fun loadGroups(
    context: Context,
    groups: MutableState<*>,
    globalGroups: MutableState<*>,
    bookmarkedGroups: MutableState<*>
) {
    AgentInputContent.loadGroups(context, groups)
    AgentInputContent.loadGlobalGroups(context, globalGroups)
    AgentInputContent.loadBookmarkedGroups(context, bookmarkedGroups)
}
