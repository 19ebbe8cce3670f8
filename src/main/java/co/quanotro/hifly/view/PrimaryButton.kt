package co.quanotro.hifly.view

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The pages' main action: a gradient button, faded and ignoring taps while not enabled. */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    GradientButton(
        modifier = modifier,
        text = text,
        enabled = enabled,
        onClick = onClick,
        shape = RoundedCornerShape(40.dp),
    )
}
