package co.quanotro.hifly.ui.assets.bean

/**
 * Voice Purchase Request
 */
data class VoicePurchaseRequest(
    val trial_id: Int
)
