package co.quanotro.hifly.ui.assets.bean

/**
 * total is kept apart from list and need not equal list.size.
 */
data class Voices(
    val list: List<VoiceList>,
    val total: Int
)
