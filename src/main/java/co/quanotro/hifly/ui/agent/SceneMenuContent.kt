/*
 * Adds scene action rows for copy, insert before and insert after to the enclosing column. A
 * delete row marked as danger is added only when showDelete is true. Each row reports its own
 * fixed code through sceneCallback.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.quanotro.hifly.DrawableRes
import co.quanotro.hifly.StringResourceIds

@Composable
internal fun ColumnScope.SceneMenuContent(
    sceneCallback: (Int) -> Unit,
    showDelete: Boolean,
) {
    // The rows send codes 2 to 5; codes 0 and 1 are never sent from this menu, and the caller maps
    // each code to its action.
    agentActionItem(
        DrawableRes.agent_icon_copy,
        stringResource(StringResourceIds.copy_scene)
    ) { sceneCallback(2) }
    agentActionItem(
        DrawableRes.agent_icon_add_pre,
        stringResource(StringResourceIds.insert_scene_before)
    ) { sceneCallback(3) }
    agentActionItem(
        DrawableRes.agent_icon_add_next,
        stringResource(StringResourceIds.insert_scene_after)
    ) { sceneCallback(4) }
    // When showDelete is false the delete row is left out entirely, so code 5 cannot be sent from
    // this menu.
    if (showDelete) {
        agentActionItem(
            DrawableRes.agent_icon_delete,
            stringResource(StringResourceIds.delete_scene),
            danger = true
        ) { sceneCallback(5) }
    }
}
