package co.quanotro.hifly.ui.agent.bean

/**
 * 数字人物配音音色数据
 */
data class DigitalHumanTtsVoice(
    val id: Int? = null,
    val group_id: Int? = null,
    val name: String? = null,
    val status: Int? = null,
    val display_name: String? = null,
    val level: Int? = null,
    val group_title: String? = null,
    val group_cover_url: String? = null,
    val preview_text: String? = null
)
