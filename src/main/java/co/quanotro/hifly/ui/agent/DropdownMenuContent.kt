/*
 * Serves as a dropdown menu's content lambda: invoking it emits an item running primaryAction,
 * then a second item running secondaryAction only when secondaryActionFlag is true, with labels
 * taken from AgentComposableHolder.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable

class DropdownMenuContent(
    private val primaryAction: () -> Unit,
    private val secondaryActionFlag: Boolean,
    private val secondaryAction: () -> Unit,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        DropdownMenuItem(
            text = AgentComposableHolder.composable,
            onClick = primaryAction
        )
        // The flag is fixed at construction, so showing or hiding the second item needs a new
        // instance.
        if (secondaryActionFlag) {
            DropdownMenuItem(
                text = AgentComposableHolder.composableAlt,
                onClick = secondaryAction
            )
        }
    }
}
