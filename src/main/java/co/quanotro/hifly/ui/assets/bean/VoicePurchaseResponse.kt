package co.quanotro.hifly.ui.assets.bean

/**
 * Voice Purchase Response
 */
data class VoicePurchaseResponse(
    val id: Int? = null,
    val voice_name: String? = null
)
