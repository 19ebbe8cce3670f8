package co.quanotro.hifly.ui.agent

/**
 * An action for layer editing operations.
 *
 * @param label Display name of the action
 * @param iconRes Resource ID of the icon
 * @param enabled Whether the action is enabled
 * @param isActive Whether this action is currently active
 * @param onClick Called when the action is tapped
 */
data class LayerEditAction(
    val label: String,
    val iconRes: Int,
    val enabled: Boolean,
    val isActive: Boolean,
    val onClick: () -> Unit
)
