/*
 * Watermark switch state; defaults to enabled and not user-changeable.
 */
package co.quanotro.hifly.ui.user.bean

data class AiWatermarkSwitch(
    val enable_watermark: Boolean = true,
    val user_can_update: Boolean = false
)
