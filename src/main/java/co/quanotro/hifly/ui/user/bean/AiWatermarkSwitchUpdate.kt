/*
 * Carries only the new watermark flag, with no default value.
 */
package co.quanotro.hifly.ui.user.bean

data class AiWatermarkSwitchUpdate(
    val enable_watermark: Boolean
)
